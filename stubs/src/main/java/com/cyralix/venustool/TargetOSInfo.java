/*
 * Stand-in for the maker's operating system helper.
 */
package com.cyralix.venustool;

public class TargetOSInfo {

	public static boolean isWindows() {
		return System.getProperty("os.name").toLowerCase().startsWith("windows");
	}

	public static boolean isLinux() {
		return System.getProperty("os.name").toLowerCase().contains("linux");
	}
}
