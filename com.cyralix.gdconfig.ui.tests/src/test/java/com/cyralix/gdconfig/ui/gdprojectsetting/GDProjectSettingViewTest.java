/*
 * Tests GDProjectSettingView. The dialog fills its fields from the workspace, the project and the
 * firmware list, reports a series that list lacks, and validates an empty stored field on OK. The
 * tests also check copyFrimwareFolder's failures and, when built with true, firmware copy and code
 * generation on OK. ProjectConfigUtil caches the settings in two static fields, which are reset
 * before each test so every dialog reads them again.
 */
package com.cyralix.gdconfig.ui.gdprojectsetting;

import static com.cyralix.gdconfig.ui.tests.TestSupport.LISTED_PART;
import static com.cyralix.gdconfig.ui.tests.TestSupport.UNLISTED_PART;
import static com.cyralix.gdconfig.ui.tests.TestSupport.find;
import static com.cyralix.gdconfig.ui.tests.TestSupport.opened;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyralix.gdconfig.ui.tests.TestSupport;
import com.cyralix.gdconfig.ui.utils.ProjectConfigUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GDProjectSettingViewTest {

	@BeforeEach
	void forgetTheSettings() {
		// Nulling both caches makes the next dialog build its settings afresh instead of reusing a
		// previous test's values.
		ProjectConfigUtil.ProjSetConf = null;
		ProjectConfigUtil.ProjSCodeConf = null;
	}

	@AfterEach
	void closeEditors() {
		TestSupport.closeAll();
	}

	private static void press(GDProjectSettingView view, String label) {
		// findFirst().get() throws when no button carries the label.
		find(view.getContentPane(), JButton.class).stream().filter(b -> b.getText().equals(label)).findFirst().get().doClick();
	}

	@Test
	void itOpensFilledFromTheWorkspaceAndTheFirmwareListAndCancelCloses() throws Exception {
		IProject project = opened("SetFilled", LISTED_PART);

		GDProjectSettingView view = new GDProjectSettingView(false);

		// The fields come in this order: project name, workspace location, project location, heap
		// size 0x200, stack size 0x400, part, firmware library name and a firmware path ending in
		// firmware/GD32F30x.
		List<JTextField> fields = find(view.getContentPane(), JTextField.class);
		assertEquals("SetFilled", fields.get(0).getText());
		assertEquals(ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString(), fields.get(1).getText());
		assertEquals(project.getLocation().toOSString(), fields.get(2).getText());
		assertEquals("0x200", fields.get(3).getText());
		assertEquals("0x400", fields.get(4).getText());
		assertEquals(LISTED_PART, fields.get(5).getText());
		assertEquals("GD32F30x_Firmware_Library_V0.1.0", fields.get(6).getText());
		assertTrue(fields.get(7).getText().endsWith("firmware/GD32F30x"));
		view.setVisible(true);
		// Cancel disposes the dialog, so it is no longer displayable.
		press(view, "Cancel");
		assertFalse(view.isDisplayable());
	}

	@Test
	void aSeriesThatTheFirmwareListLacksIsNoTargetChipAndTheNextDialogReadsTheSettingsAgain() throws Exception {
		opened("SetUnlisted", UNLISTED_PART);
		CompletableFuture<String> message = TestSupport.answerSwing("OK");

		new GDProjectSettingView(false);

		// After the unlisted series message, a listed project opened next gives a dialog filled
		// with its own values.
		assertEquals("Target chip does not exist !", message.get(10, TimeUnit.SECONDS));
		opened("SetRetry", LISTED_PART);
		List<JTextField> fields = find(new GDProjectSettingView(false).getContentPane(), JTextField.class);
		assertEquals("SetRetry", fields.get(0).getText());
		assertEquals("GD32F30x_Firmware_Library_V0.1.0", fields.get(6).getText());
	}

	@Test
	void theFirmwareCopyFailsForAMissingSourceOrAFailedSubfolder() throws Exception {
		Path source = Files.createTempDirectory("firmware");
		// The source holds one subfolder, Lib, containing a.h. That is enough for the copy to need
		// to create a subfolder in the target.
		Files.createDirectories(source.resolve("Lib")).resolve("a.h").toFile().createNewFile();
		Path target = Files.createTempDirectory("project");

		// A missing source folder fails at once. A plain file named Lib in the target blocks
		// creating the subfolder, so the second copy fails too.
		assertFalse(GDProjectSettingView.copyFrimwareFolder(source.resolve("Missing").toString(), target.toString()));
		assertTrue(target.resolve("Lib").toFile().createNewFile());
		assertFalse(GDProjectSettingView.copyFrimwareFolder(source.toString(), target.toString()));
	}

	@Test
	void okWithAnEmptyStoredFieldShowsItsMessageAndKeepsTheDialog() throws Exception {
		opened("SetEmpty", LISTED_PART);
		// The first dialog creates the cached settings. Blanking the heap size there makes the
		// next dialog start with an empty heap field.
		new GDProjectSettingView(false);
		ProjectConfigUtil.ProjSetConf.SetHeapSize("");
		GDProjectSettingView view = new GDProjectSettingView(false);
		view.setVisible(true);
		CompletableFuture<String> message = TestSupport.answerSwing("OK");

		press(view, "OK");

		assertEquals("Please input a hexadecimal number for the heap size!", message.get(10, TimeUnit.SECONDS));
		// OK shows the heap size message and leaves the dialog open.
		assertTrue(view.isDisplayable());
		view.dispose();
	}

	@Test
	void okWithGenerateCodeCopiesTheFirmwareAndWritesTheCodeAndTheProjectFile() throws Exception {
		File root = opened("SetGenerate", LISTED_PART).getLocation().toFile();
		// Built with true, OK copies the firmware, writes the code and .cproject, and closes the
		// dialog. It leaves the stack size and the keep-user-code flag in the cached settings.
		GDProjectSettingView view = new GDProjectSettingView(true);
		view.setVisible(true);

		press(view, "OK");

		assertFalse(view.isDisplayable());
		assertTrue(new File(root, "Firmware/CMSIS/gd32f30x.h").isFile());
		assertTrue(new File(root, "src/gd_config.c").isFile());
		assertTrue(new File(root, ".cproject").isFile());
		assertEquals("0x400", ProjectConfigUtil.ProjSetConf.GetStackSize());
		assertTrue(ProjectConfigUtil.ProjSCodeConf.GetKeepUserCode_GeneFiles());
	}
}
