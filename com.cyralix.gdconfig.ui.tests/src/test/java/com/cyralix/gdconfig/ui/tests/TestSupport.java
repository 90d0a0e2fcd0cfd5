package com.cyralix.gdconfig.ui.tests;

import com.cyralix.gdconfig.ui.GdConfigPage;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/** Workspace projects, .gdc files, editors and Swing lookups shared by the tests. */
public final class TestSupport {

	public static final String LISTED_PART = "GD32F303RCT6";
	public static final String UNLISTED_PART = "GD32Z999QB";

	private TestSupport() {
	}

	public static String gdc(String part, String pins, String clock, String peripherals) {
		return "FileVersion=1\nMCUPartNo=" + part + "\n[<PeriandPinContent>]\n" + pins + "\n[<ClockContent>]\n" + clock
				+ "\n[<PeriConfigContent>]\n" + peripherals + "\n[<DMAConfigContent>]\n\n[<GPIOConfigContent>]\n\n[<NVICConfigContent>]\n";
	}

	/** A new, open workspace project holding {@code <name>.gdc} with the given text (none if null). */
	public static IProject project(String name, String gdcText) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (project.exists()) {
			project.delete(true, true, null);
		}
		project.create(null);
		project.open(null);
		if (gdcText != null) {
			gdcFile(project).create(new java.io.ByteArrayInputStream(gdcText.getBytes(StandardCharsets.UTF_8)), true, null);
		}
		return project;
	}

	/** A project with a listed or unlisted MCU, pins, clock and a peripheral, open in the editor. */
	public static IProject opened(String name, String part) throws CoreException {
		IProject project = project(name, gdc(part, "PA9=USART0_TX", "SYSCLK=120000000", "USART0.baudrate=115200"));
		open(project);
		return project;
	}

	public static IFile gdcFile(IProject project) {
		return project.getFile(project.getName() + ".gdc");
	}

	public static IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	public static IEditorPart open(IProject project) throws PartInitException {
		IEditorPart editor = IDE.openEditor(page(), gdcFile(project));
		spin(200);
		return editor;
	}

	public static void closeAll() {
		page().closeAllEditors(false);
		spin(200);
	}

	/** Runs the UI event loop until the condition holds or 10 s have passed. */
	public static boolean waitFor(BooleanSupplier condition) {
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				display.timerExec(20, () -> { });
				display.sleep();
			}
		}
		return condition.getAsBoolean();
	}

	public static void spin(long millis) {
		long end = System.currentTimeMillis() + millis;
		waitFor(() -> System.currentTimeMillis() >= end);
	}

	public static JTabbedPane tabs() {
		return (JTabbedPane) GdConfigPage.TabsPanel.getComponent(0);
	}

	public static String tabText(int index) {
		return find(tabs().getComponentAt(index), JTextArea.class).get(0).getText();
	}

	/**
	 * Presses the button of the next Swing option dialog once it is up; completes with the dialog's message.
	 * The dialog clears its value when its shown event is handled, and that event is queued under the tree
	 * lock as the dialog becomes showing: the press is queued after it.
	 */
	public static CompletableFuture<String> answerSwing(String option) {
		CompletableFuture<String> message = new CompletableFuture<>();
		Thread watcher = new Thread(() -> {
			long end = System.currentTimeMillis() + 20000;
			while (System.currentTimeMillis() < end) {
				for (Window window : Window.getWindows()) {
					List<JOptionPane> panes = find(window, JOptionPane.class);
					synchronized (window.getTreeLock()) {
						if (!window.isShowing() || panes.isEmpty()) {
							continue;
						}
					}
					for (JButton button : find(panes.get(0), JButton.class)) {
						if (button.getText().equals(option)) {
							message.complete(String.valueOf(panes.get(0).getMessage()));
							SwingUtilities.invokeLater(button::doClick);
							return;
						}
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		watcher.setDaemon(true);
		watcher.start();
		return message;
	}

	/** Presses the button of the next JFace message dialog; the result holds the dialog's title. */
	public static String[] answerShell(String button) {
		String[] title = new String[1];
		Display display = Display.getCurrent();
		display.timerExec(50, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if (shell.isVisible() && shell.getData() instanceof MessageDialog) {
						for (Button candidate : controls(shell, Button.class)) {
							if (candidate.getText().replace("&", "").equals(button)) {
								title[0] = shell.getText();
								candidate.notifyListeners(SWT.Selection, new Event());
								return;
							}
						}
					}
				}
				display.timerExec(50, this);
			}
		});
		return title;
	}

	/** The Swing components of a type inside a component, in layout order. */
	public static <T> List<T> find(Component component, Class<T> type) {
		List<T> result = new ArrayList<>();
		if (type.isInstance(component)) {
			result.add(type.cast(component));
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				result.addAll(find(child, type));
			}
		}
		return result;
	}

	/** The SWT controls of a type inside a control. */
	public static <T> List<T> controls(Control control, Class<T> type) {
		List<T> result = new ArrayList<>();
		if (type.isInstance(control)) {
			result.add(type.cast(control));
		}
		if (control instanceof org.eclipse.swt.widgets.Composite) {
			for (Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren()) {
				result.addAll(controls(child, type));
			}
		}
		return result;
	}
}
