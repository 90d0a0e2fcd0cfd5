/*
 * Stand-in for the maker's IDE logging plug-in: sends every uncaught exception of any thread to
 * the LogManager.
 */
package com.cyralix.logging.ide;

public class IDEUncaughtExceptionLogger {

	public static void registerExceptionHandler() {
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> LogManager.getInstance().logThrowable(e));
	}
}
