package com.cyralix.gdconfig.ui.tests;

import com.cyralix.gdconfig.ui.GdConfigPage;

import java.awt.Component;
import java.awt.Container;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/** Workspace projects, .gdc files, editors and Swing lookups shared by the tests. */
final class TestSupport {

	static final String LISTED_PART = "GD32F303RCT6";
	static final String UNLISTED_PART = "GD32Z999QB";

	private TestSupport() {
	}

	static String gdc(String part, String pins, String clock, String peripherals) {
		return "FileVersion=1\nMCUPartNo=" + part + "\n[<PeriandPinContent>]\n" + pins + "\n[<ClockContent>]\n" + clock
				+ "\n[<PeriConfigContent>]\n" + peripherals + "\n[<DMAConfigContent>]\n\n[<GPIOConfigContent>]\n\n[<NVICConfigContent>]\n";
	}

	/** A new, open workspace project holding {@code <name>.gdc} with the given text (none if null). */
	static IProject project(String name, String gdcText) throws CoreException {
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

	static IFile gdcFile(IProject project) {
		return project.getFile(project.getName() + ".gdc");
	}

	static IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	static IEditorPart open(IProject project) throws PartInitException {
		IEditorPart editor = IDE.openEditor(page(), gdcFile(project));
		spin(200);
		return editor;
	}

	static void closeAll() {
		page().closeAllEditors(false);
		spin(200);
	}

	/** Runs the UI event loop until the condition holds or 10 s have passed. */
	static boolean waitFor(BooleanSupplier condition) {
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

	static void spin(long millis) {
		long end = System.currentTimeMillis() + millis;
		waitFor(() -> System.currentTimeMillis() >= end);
	}

	static JTabbedPane tabs() {
		return (JTabbedPane) GdConfigPage.TabsPanel.getComponent(0);
	}

	/** The text areas inside a component, in layout order. */
	static List<JTextArea> areas(Component component) {
		List<JTextArea> result = new ArrayList<>();
		if (component instanceof JTextArea) {
			result.add((JTextArea) component);
		} else if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				result.addAll(areas(child));
			}
		}
		return result;
	}

	static String tabText(int index) {
		return areas(tabs().getComponentAt(index)).get(0).getText();
	}
}
