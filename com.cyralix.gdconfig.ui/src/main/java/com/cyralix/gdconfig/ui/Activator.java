/*
 * Installs exception logging for the UI plug-in. Bundle start registers an uncaught-exception
 * handler, and workbench early startup queues a UI-thread task that sends display runtime
 * exceptions and errors to the shared log manager.
 */
package com.cyralix.gdconfig.ui;

import com.cyralix.logging.ide.IDEUncaughtExceptionLogger;
import com.cyralix.logging.ide.LogManager;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin implements IStartup {

  private static final LogManager logManager = LogManager.getInstance();

  @Override
  public void start(BundleContext context) throws Exception {
    IDEUncaughtExceptionLogger.registerExceptionHandler();
  }

  @Override
  public void stop(BundleContext context) throws Exception {
    // NOP
  }

  @Override
  public void earlyStartup() {
    // The display handlers must be set on the UI thread, while early startup may run off it, so
    // the work is queued there.
    Display.getDefault().asyncExec(() -> {
      try {
        // Redirect display exceptions to logger
        Display.getDefault().setRuntimeExceptionHandler(throwable -> logManager.logThrowable(throwable));
        Display.getDefault().setErrorHandler(exception -> logManager.logThrowable(exception));
      } catch (Exception e) {
        // A failure while installing handlers is logged instead of propagated.
        logManager.logThrowable(e);
      }
    });
  }
}
