/*
 * Stand-in for the maker's path helper: ResourcePath is the stand-in resource folder shipped in
 * this bundle (resources/), or the folder that the system property gdconfig.resources names.
 */
package com.cyralix.venustool;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.FrameworkUtil;

public class GeneralPathUtil {

	public static String ResourcePath = FindResourcePath();

	private static String FindResourcePath() {
		String path = System.getProperty("gdconfig.resources");
		if (path == null) {
			try {
				path = FileLocator.toFileURL(FrameworkUtil.getBundle(GeneralPathUtil.class).getEntry("resources/")).getPath();
			} catch (IOException e) {
				throw new IllegalStateException("The stand-in resource folder cannot be read", e);
			}
		}
		path = new File(path).getAbsolutePath();
		return path.endsWith(File.separator) ? path : path + File.separator;
	}
}
