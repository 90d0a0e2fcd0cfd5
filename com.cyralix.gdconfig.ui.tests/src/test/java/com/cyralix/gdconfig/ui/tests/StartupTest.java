/*
 * Checks that an exception left uncaught on a plain thread and one thrown by a runnable on the SWT
 * display both end up as text in the workspace's .metadata/.ide.log.
 */
package com.cyralix.gdconfig.ui.tests;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

class StartupTest {

	private static String ideLog() {
		File log = Platform.getLocation().append(".metadata").append(".ide.log").toFile();
		try {
			return log.exists() ? Files.readString(log.toPath()) : "";
		} catch (IOException e) {
			return "";
		}
	}

	@Test
	void uncaughtExceptionsOfThreadsAndOfTheDisplayReachTheIdeLog() throws Exception {
		Thread thread = new Thread(() -> {
			throw new IllegalStateException("thread marker");
		});
		thread.start();
		// join returns only after the dying thread has finished its uncaught-exception handling,
		// so the last assertion needs no waiting of its own.
		thread.join();
		Display.getCurrent().asyncExec(() -> {
			throw new IllegalStateException("display marker");
		});

		assertTrue(TestSupport.waitFor(() -> ideLog().contains("display marker")));
		assertTrue(ideLog().contains("IllegalStateException: thread marker"));
	}
}
