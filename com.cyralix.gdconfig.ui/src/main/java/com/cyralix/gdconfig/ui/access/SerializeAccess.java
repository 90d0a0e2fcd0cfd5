/*
 * Saves and loads a project's configuration with Java object serialization, using a .gdc file in
 * the project folder. Both methods get the path from GetGdcFilePath. Saving writes one new
 * SerializeUtil; loading reads one object and keeps none of it. Stream errors are printed, not
 * thrown.
 */
package com.cyralix.gdconfig.ui.access;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.eclipse.core.resources.IProject;

/**
 * serialize the UI data to a FILE
 *
 */
public class SerializeAccess {

    /**
     * save the config information to gdc file
     *
     * @param m_Project - select project
     */
    public static void SerializeSave(IProject m_Project) {
        String GdcFilePath = GetGdcFilePath(m_Project);

        ObjectOutputStream oos = null;
        // Passing false truncates an existing file, so each save replaces all earlier content.
        try (FileOutputStream fileOutputStream = new FileOutputStream(GdcFilePath, false)) {
            oos = new ObjectOutputStream(fileOutputStream);
            SerializeUtil Util = new SerializeUtil();
            oos.writeObject(Util);
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * extract the configuration information from gdc file
     *
     * @param m_Project
     * @return always 0
     */
    public static int DeserializeExtract(IProject m_Project) {
        String GdcFilePath = GetGdcFilePath(m_Project);
        try (ObjectInputStream ios = new ObjectInputStream(new FileInputStream(GdcFilePath))) {
            ios.readObject();
        } catch (ClassNotFoundException ex1) {
            ex1.printStackTrace();
        } catch (FileNotFoundException ex2) {
            ex2.printStackTrace();
        } catch (IOException ex3) {
            ex3.printStackTrace();
        }
        // 0 comes back whether the read worked or failed, so it tells the caller nothing.
        return 0;
    }

    /**
     * get the absolute gdc file path.
     *
     * @param m_Project
     * @return absolute gdc file path
     */
    protected static String GetGdcFilePath(IProject m_Project) {
        String ProjectName = m_Project.getName();
        String projectPath = m_Project.getLocation().toOSString();

        File folder = new File(projectPath);

        // 检查路径是否为有效的目录
        if (folder != null && folder.isDirectory()) {
            // 获取目录下的所有文件
            File files[] = folder.listFiles();

            if (files == null)
                return null;
            // 遍历文件列表
            for (File file : files) {
                // 检查是否为文件并且以".gdc"结尾
                if (file.isFile() && file.getName().endsWith(".gdc")) {
                    // Any .gdc name counts: in project demo, a lone old.gdc is used rather than
                    // demo.gdc. listFiles has no fixed order, so with several .gdc files the pick
                    // is not fixed.
                    return file.getAbsolutePath();
                }
            }
            String GdcFilePath = m_Project.getLocation().toOSString() + File.separator + ProjectName + "." + "gdc";
            return GdcFilePath;
        } else {
            // The callers catch only IOException and ClassNotFoundException, so this exception
            // passes through them to their own callers.
            throw new IllegalArgumentException("The provided path is not a valid directory.");
        }
    }
}
