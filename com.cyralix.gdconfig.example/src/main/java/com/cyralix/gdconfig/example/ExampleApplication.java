/*
 * Runs the configuration tool's public entry points one after another against a single project
 * folder and prints each result. The sequence is: open or create the workspace project for the
 * folder, load its .gdc file headlessly, run the pre-generation checks, and generate code, listing
 * the files written. It then prompts for a version backup, round-trips a VariableSetter through
 * the object store, clears the user configuration and shows the project settings dialog. The steps
 * share the static state in GlobalVariables, which the load fills and generation reads. The SWT
 * Display is created first because the Shell and dialogs below need it.
 */
package com.cyralix.gdconfig.example;

import com.cyralix.gdconfig.ui.GdConfigPage;
import com.cyralix.gdconfig.ui.access.GDCVersionBackupUtil;
import com.cyralix.gdconfig.ui.access.GdcHeadlessLoader;
import com.cyralix.gdconfig.ui.access.GenerateCheck;
import com.cyralix.gdconfig.ui.access.VariableSerialization;
import com.cyralix.gdconfig.ui.access.VariableSetter;
import com.cyralix.gdconfig.ui.gdprojectsetting.GDProjectSettingView;
import com.cyralix.venustool.GlobalVariables;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Example host: makes the public calls that the maker's IDE makes from menus of its own, on the
 * project folder given as the last argument, and prints each result.
 */
public class ExampleApplication implements IApplication {

	@Override
	public Object start(IApplicationContext context) throws Exception {
		String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		// The folder is always the last argument. With no arguments, args.length - 1 is -1 and the
		// index throws.
		File folder = new File(args[args.length - 1]).getAbsoluteFile();
		Display display = new Display();
		IProject project = openProject(folder);
		// The configuration file is named after the folder, so a folder /work/Blinky gives
		// /work/Blinky/Blinky.gdc.
		File gdc = new File(folder, folder.getName() + ".gdc");
		System.out.println("Project " + project.getName() + " at " + folder);

		int loaded = GdcHeadlessLoader.load(gdc.getPath(), project.getName());
		// Map.of rejects duplicate keys, so the four status constants must differ. A status
		// outside them makes get return null, which prints as "null".
		System.out.println("Headless load: " + Map.of(GdcHeadlessLoader.OK, "OK", GdcHeadlessLoader.INVALID_FILE, "INVALID_FILE",
				GdcHeadlessLoader.MCU_NOT_MATCHED, "MCU_NOT_MATCHED", GdcHeadlessLoader.STATE_INCOMPLETE, "STATE_INCOMPLETE").get(loaded));

		GenerateCheck.Result check = GenerateCheck.run();
		System.out.println("Checks before generation: errors " + check.errors + ", warnings " + check.warnings);
		System.out.println("Information tips: " + GdConfigPage.InformationPopup().trim());

		// Code generation works on the project that GlobalVariables names; a load that failed names none.
		GlobalVariables.ProjectName = project.getName();
		// The start is set one second back so the filter below still catches files whose
		// last-modified time a file system rounds down to the second. For example, with now at
		// 5400 ms the start becomes 4400, and a file stamped 5000 passes.
		long start = System.currentTimeMillis() - 1000;
		System.out.println("Generate code: " + GdConfigPage.onMenuItemGenerateCode(new NullProgressMonitor()));
		// Files.walk holds directory handles open, so the stream is closed by the try block.
		try (Stream<Path> files = Files.walk(folder.toPath())) {
			// Every regular file under the folder with a modification time at or after start is
			// printed relative to the folder, including files that generation did not write but
			// something else touched in that window.
			files.filter(f -> f.toFile().isFile() && f.toFile().lastModified() >= start)
					.forEach(f -> System.out.println("  written: " + folder.toPath().relativize(f)));
		}

		// The backup prompt needs a parent shell, which must belong to the display created above.
		Shell shell = new Shell(display);
		GDCVersionBackupUtil.BackupOutcome backup = GDCVersionBackupUtil.promptAndPrepareBackup(project, shell);
		// The log slice is taken from the offset the prompt recorded, into the backup directory
		// under the backup's base name.
		GDCVersionBackupUtil.captureIdeLogSlice(backup.backupDir, backup.backupBaseName, backup.logStartOffset);
		// A null base name means no copy was made. Otherwise the copy is backupDir/baseName.gdc.
		System.out.println("Backup: proceed " + backup.proceed + (backup.backupBaseName == null ? ", no copy"
				: ", copy " + new File(backup.backupDir, backup.backupBaseName + ".gdc")));

		VariableSetter setter = new VariableSetter();
		// The map sends one peripheral to a list of pin groups, here a single group of two pins.
		setter.SetPinAutoSelectedMap(Map.of("USART0", List.of(List.of("PA9", "PA10"))));
		VariableSerialization.SerializeObj(project, setter);
		// The object read back is a new instance that must be cast back to VariableSetter.
		VariableSetter back = (VariableSetter) VariableSerialization.DeserializeObj(project);
		System.out.println("Object store in " + gdc.getName() + ": read back " + back.GetPinAutoSelectedMap());

		GdConfigPage.initConfigPage();
		GdConfigPage.ClearAction();
		// The pin section is printed as GlobalVariables serializes it, together with the global
		// dirty flag the clear sets.
		System.out.println("Clear user configuration: pin section \"" + GlobalVariables.Serialize() + "\", dirty "
				+ GlobalVariables.isDirtyFlag);

		System.out.println("Project settings dialog: open until it is closed");
		// With true, pressing OK also copies the firmware and generates code, as the settings-view
		// test shows.
		GDProjectSettingView view = new GDProjectSettingView(true);
		view.setModal(true);
		// A modal dialog's setVisible(true) blocks this thread until the dialog closes.
		view.setVisible(true);
		System.out.println("Project settings dialog closed");
		// The shell is disposed before its display. The workspace is then saved so that a project
		// created by openProject is still known on the next run.
		shell.dispose();
		display.dispose();
		ResourcesPlugin.getWorkspace().save(true, null);
		return IApplication.EXIT_OK;
	}

	/** The workspace project for the folder, created there when the workspace has none of that name. */
	private static IProject openProject(File folder) throws Exception {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(folder.getName());
		if (!project.exists()) {
			IProjectDescription description = workspace.newProjectDescription(folder.getName());
			// An explicit location is set only when the folder does not sit directly in the
			// workspace root. For example, with root /ws, the folder /ws/Blinky uses the default
			// location, while /other/Blinky gets its path set.
			if (!folder.getParentFile().equals(workspace.getRoot().getLocation().toFile())) {
				description.setLocation(new org.eclipse.core.runtime.Path(folder.getPath()));
			}
			project.create(description, null);
		}
		// Opening is needed even for an existing project. The deep refresh makes files that were
		// created on disk outside the workspace, such as the .gdc, visible as resources.
		project.open(null);
		project.refreshLocal(IProject.DEPTH_INFINITE, null);
		return project;
	}

	@Override
	public void stop() {
	}
}
