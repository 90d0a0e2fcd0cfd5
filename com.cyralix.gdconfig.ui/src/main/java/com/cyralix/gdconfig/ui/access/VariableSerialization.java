/*
 * Stores one object in the project's file named after the project with a .gdc extension, in the
 * project's location, using Java object serialization, and reads it back. A third method creates
 * that file if it is absent. Write failures are rethrown as RuntimeException, while read and
 * create failures are only printed.
 */
package com.cyralix.gdconfig.ui.access;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.eclipse.core.resources.IProject;

public class VariableSerialization {
	
	public static void SerializeObj(IProject m_Project,Object a_Object)
	{
		String GdcFilePath = m_Project.getLocation().toOSString();
		String ProjectName = m_Project.getName();		
		File GdcFile = new File(GdcFilePath, ProjectName + "." + "gdc");
		ObjectOutputStream out = null;
		try (FileOutputStream fos = new FileOutputStream(GdcFile)) {
			try { 
				out = new ObjectOutputStream(fos);
				out.writeObject(a_Object);
				out.close();
			} catch (Exception e) {
				throw new RuntimeException(e);
			};
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static Object DeserializeObj(IProject m_Project)
	{
		String GdcFilePath = m_Project.getLocation().toOSString();
		String ProjectName = m_Project.getName();
		GdcFilePath = GdcFilePath + File.separator + ProjectName + "." + "gdc" ;
		Object object = null;
			try (FileInputStream fis = new FileInputStream(GdcFilePath)) {
				try { 
					ObjectInputStream in = new ObjectInputStream(fis);
					// Every exception here is only printed, so a missing or unreadable file, or a
					// class not on the classpath, makes the method return null.
					object = in.readObject();
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				};
			} catch (IOException e) {
				e.printStackTrace();
			}
		return object;
	}
	
	public static File GenerateGdcFile(IProject m_Project)
	{
		String GdcFilePath = m_Project.getLocation().toOSString();
		String ProjectName = m_Project.getName();		
		File GdcFile = new File(GdcFilePath, ProjectName + "." + "gdc");
		try {
			// createNewFile leaves an existing file untouched and returns false, so the returned
			// File may point to old content.
			GdcFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return GdcFile;
	}
}
