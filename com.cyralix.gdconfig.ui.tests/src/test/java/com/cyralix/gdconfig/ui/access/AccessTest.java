/*
 * Tests the headless access layer. GdcHeadlessLoader's status codes and the globals it installs
 * are checked, along with GenerateCheck's error and warning lists. GDCVersionBackupUtil's prompt,
 * backup copy and log slice are covered, as are VariableSerialization's object store and
 * empty-file creation. Helpers load a project's .gdc by path, compute the backup directory, and
 * run the backup prompt with a scripted answer while capturing the dialog's title.
 */
package com.cyralix.gdconfig.ui.access;

import static com.cyralix.gdconfig.ui.tests.TestSupport.LISTED_PART;
import static com.cyralix.gdconfig.ui.tests.TestSupport.UNLISTED_PART;
import static com.cyralix.gdconfig.ui.tests.TestSupport.gdc;
import static com.cyralix.gdconfig.ui.tests.TestSupport.gdcFile;
import static com.cyralix.gdconfig.ui.tests.TestSupport.project;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyralix.clockconfigview.utils.RCUTreeUtil;
import com.cyralix.gdconfig.ui.GdConfigPage;
import com.cyralix.gdconfig.ui.editor.Messages;
import com.cyralix.gdconfig.ui.tests.TestSupport;
import com.cyralix.logging.ide.LogManager;
import com.cyralix.venustool.GlobalVariables;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

class AccessTest {

	private static String load(IProject project) {
		// The status comes back as text, so the assertions compare it with String.valueOf of the
		// expected constant.
		return String.valueOf(GdcHeadlessLoader.load(gdcFile(project).getLocation().toOSString(), project.getName()));
	}

	private static File backupDir(IProject project) {
		// The backup directory is a sibling of the project folder, so a project at /ws/BackupYes
		// backs up into /ws/BackupYes_backup.
		return new File(project.getLocation().toFile().getParentFile(), project.getName() + "_backup");
	}

	private static GDCVersionBackupUtil.BackupOutcome backup(IProject project, String answer, String[] title) {
		// The answer is set up before the call that shows the prompt. The array it returns
		// receives the prompt's title, which is copied out because the method returns the outcome.
		String[] asked = TestSupport.answerShell(answer);
		GDCVersionBackupUtil.BackupOutcome outcome = GDCVersionBackupUtil.promptAndPrepareBackup(project,
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		title[0] = asked[0];
		return outcome;
	}

	@Test
	void headlessLoadInstallsAValidFileAndReportsTheOthers() throws Exception {
		IProject listed = project("LoadListed", gdc(LISTED_PART, "PA9=USART0_TX", "SYSCLK=120000000", ""));

		// A valid file installs its part, pin section, clock section and project name into the
		// globals.
		assertEquals(String.valueOf(GdcHeadlessLoader.OK), load(listed));
		assertEquals(LISTED_PART, GlobalVariables.McuSeletorInfo.getMCUPart());
		assertEquals("PA9=USART0_TX", GlobalVariables.Serialize());
		assertEquals("SYSCLK=120000000", RCUTreeUtil.Serialize());
		assertEquals("LoadListed", GlobalVariables.ProjectName);

		// A missing path and a file without FileVersion both give INVALID_FILE. A well-formed file
		// for an unlisted part gives STATE_INCOMPLETE.
		assertEquals(GdcHeadlessLoader.INVALID_FILE, GdcHeadlessLoader.load("/nonexistent/Missing.gdc", "Missing"));
		assertEquals(String.valueOf(GdcHeadlessLoader.INVALID_FILE), load(project("LoadNoVersion", "MCUPartNo=X\n")));
		assertEquals(String.valueOf(GdcHeadlessLoader.STATE_INCOMPLETE),
				load(project("LoadUnlisted", gdc(UNLISTED_PART, "PA9=USART0_TX", "", ""))));
	}

	@Test
	void generateCheckCollectsErrorsOfTheRulesAndWarningsOfTheTips() throws Exception {
		// An empty peripheral value, a clock selector with no source and a 300 MHz SYSCLK each add
		// one error. They are listed in that order: peripheral, selector, range.
		load(project("CheckErrors", gdc(LISTED_PART, "PA9=USART0_TX", "CK_SYS_SEL=\nSYSCLK=300000000", "USART0.baudrate=")));

		GenerateCheck.Result result = GenerateCheck.run();

		assertEquals(List.of("Invalid peripheral parameter values: USART0", "Clock selector invalid: CK_SYS_SEL has no source",
				"Clock value out of range: SYSCLK=300000000 is not within 1..200000000 Hz"), result.errors);
		// The warnings hold the information popup's text as a single entry, trimmed of its leading
		// line separator.
		assertEquals(List.of(GdConfigPage.InformationPopup().trim()), result.warnings);
	}

	@Test
	void yesBacksUpTheFileLogsTheMismatchesAndCapturesTheLogSlice() throws Exception {
		IProject project = project("BackupYes", gdc(UNLISTED_PART, "PA9=USART0_TX", "", ""));
		// The load of an unlisted part leaves the state incomplete, which the backup prompt then
		// reports.
		load(project);
		String[] title = new String[1];

		GDCVersionBackupUtil.BackupOutcome outcome = backup(project, "Yes", title);

		assertEquals(Messages.Gdc_UpdatePrompt_Title, title[0]);
		assertTrue(outcome.proceed);
		assertEquals(backupDir(project), outcome.backupDir);
		// The base name starts with the project name and the version tag v1 of the file, followed
		// by further text.
		assertTrue(outcome.backupBaseName.startsWith("BackupYes_v1_"));
		File copy = new File(outcome.backupDir, outcome.backupBaseName + ".gdc");
		// The copy must match the project's .gdc byte for byte.
		assertArrayEquals(Files.readAllBytes(gdcFile(project).getLocation().toFile().toPath()), Files.readAllBytes(copy.toPath()));
		// An entry logged after the prompt lies past the recorded log offset, so it must appear in
		// the captured slice file.
		LogManager.getInstance().info("Update", "configuration updated");
		GDCVersionBackupUtil.captureIdeLogSlice(outcome.backupDir, outcome.backupBaseName, outcome.logStartOffset);
		String slice = Files.readString(new File(outcome.backupDir, outcome.backupBaseName + ".changelog.log").toPath());
		assertTrue(slice.contains("[Update] configuration updated"));
		// The mismatch report goes to the workspace's .metadata/.ide.log and names the unlisted
		// part.
		String ideLog = Files.readString(org.eclipse.core.runtime.Platform.getLocation().append(".metadata/.ide.log").toFile().toPath());
		assertTrue(ideLog.contains("detected 1 mismatch(es):"));
		assertTrue(ideLog.contains("MCUPartNo=" + UNLISTED_PART + ": no series in mcu_firmware.xml"));
	}

	@Test
	void aSerializedFileIsBackedUpAsLegacy() throws Exception {
		IProject project = project("BackupLegacy", gdc(LISTED_PART, "PA9=USART0_TX", "", ""));
		load(project);
		// SerializeSave rewrites the file without a FileVersion line, so the backup is tagged
		// vlegacy instead of a version number.
		SerializeAccess.SerializeSave(project);

		assertTrue(backup(project, "Yes", new String[1]).backupBaseName.startsWith("BackupLegacy_vlegacy_"));
	}

	@Test
	void noStopsWithoutABackupAndAProjectWithoutAGdcProceeds() throws Exception {
		IProject project = project("BackupNo", gdc(LISTED_PART, "", "", ""));

		// Answering No stops the flow and creates no backup directory.
		assertFalse(backup(project, "No", new String[1]).proceed);
		assertFalse(backupDir(project).exists());

		// A project with no .gdc proceeds without a prompt, even with a null shell, and has no
		// backup directory.
		GDCVersionBackupUtil.BackupOutcome outcome = GDCVersionBackupUtil.promptAndPrepareBackup(project("BackupNone", null), null);
		assertTrue(outcome.proceed);
		assertNull(outcome.backupDir);
	}

	@Test
	void aBackupThatCannotBeWrittenStops() throws Exception {
		IProject project = project("BackupFails", gdc(LISTED_PART, "", "", ""));
		// A plain file at the backup directory's path makes the copy fail, so the outcome stops
		// and carries no base name.
		assertTrue(backupDir(project).createNewFile());

		GDCVersionBackupUtil.BackupOutcome outcome = backup(project, "Yes", new String[1]);

		assertFalse(outcome.proceed);
		assertNull(outcome.backupBaseName);
	}

	@Test
	void theObjectStoreWritesAndReadsTheProjectsGdcFile() throws Exception {
		IProject project = project("ObjectStore", null);
		VariableSetter setter = new VariableSetter();
		setter.SetPinAutoSelectedMap(Map.of("USART0", List.of(List.of("PA9", "PA10"))));

		VariableSerialization.SerializeObj(project, setter);
		VariableSetter back = (VariableSetter) VariableSerialization.DeserializeObj(project);

		// The read-back map equals the written one, though it is read from a separate object.
		assertEquals(setter.GetPinAutoSelectedMap(), back.GetPinAutoSelectedMap());

		assertTrue(gdcFile(project).getLocation().toFile().delete());
		// After the .gdc is deleted, GenerateGdcFile creates it again as an empty file at the same
		// path and returns it.
		File created = VariableSerialization.GenerateGdcFile(project);
		assertEquals(gdcFile(project).getLocation().toFile(), created);
		assertEquals(0, created.length());
	}
}
