/*
 * Stand-in for the maker's IDE logging plug-in: appends each message as one line to the IDE log,
 * <workspace>/.metadata/.ide.log.
 */
package com.cyralix.logging.ide;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.runtime.Platform;

public class LogManager {

	private static final LogManager m_Instance = new LogManager();

	public static LogManager getInstance() {
		return m_Instance;
	}

	public void info(String tag, String msg) {
		write("INFO", tag, msg);
	}

	public void error(String tag, String msg) {
		write("ERROR", tag, msg);
	}

	public void logThrowable(Throwable t) {
		StringWriter trace = new StringWriter();
		t.printStackTrace(new PrintWriter(trace));
		write("ERROR", "Uncaught", trace.toString().trim());
	}

	private synchronized void write(String level, String tag, String msg) {
		File log = new File(Platform.getLocation().toOSString(), ".metadata" + File.separator + ".ide.log");
		log.getParentFile().mkdirs();
		try (Writer out = new FileWriter(log, true)) {
			out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " " + level + " [" + tag + "] "
					+ msg + System.lineSeparator());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
