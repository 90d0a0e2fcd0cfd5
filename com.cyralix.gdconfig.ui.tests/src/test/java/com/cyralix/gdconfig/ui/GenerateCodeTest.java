/*
 * Tests the code-generation path of GdConfigPage against real projects on disk. Each test opens a
 * project and its .gdc for a given part through TestSupport, calls a static page entry point, then
 * checks the returned tip and the files written. Generation reads the state that the open editor
 * leaves in GlobalVariables, so every test closes all editors afterwards. The tests cover a listed
 * part, an existing .cproject, a write failure, an unlisted series, ClearAction, the information
 * tips and addSourceEntry.
 */
package com.cyralix.gdconfig.ui;

import static com.cyralix.gdconfig.ui.tests.TestSupport.LISTED_PART;
import static com.cyralix.gdconfig.ui.tests.TestSupport.UNLISTED_PART;
import static com.cyralix.gdconfig.ui.tests.TestSupport.opened;
import static com.cyralix.gdconfig.ui.tests.TestSupport.project;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyralix.gdconfig.ui.GdConfigPage.GenerateCodeTips;
import com.cyralix.gdconfig.ui.tests.TestSupport;
import com.cyralix.venustool.GlobalVariables;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GenerateCodeTest {

	/**
	 * This is a minimal .cproject with one Debug configuration, one C file entry, one header file
	 * entry, and source entries for the root (empty name) and src. Generation must drop the C
	 * entry and keep the header entry. addSourceEntry for src must leave this text byte for byte
	 * unchanged.
	 */
	private static final String CPROJECT = "<cproject><configuration name=\"GD ARM MCU Debug\">"
			+ "<option valueType=\"definedSymbols\"/><fileInfo name=\"src/a.c\"><tool id=\"c\"/></fileInfo><fileInfo name=\"inc/b.h\"><tool id=\"h\"/></fileInfo>"
			+ "<sourceEntries><entry kind=\"sourcePath\" name=\"\"/><entry kind=\"sourcePath\" name=\"src\"/></sourceEntries>"
			+ "</configuration></cproject>";

	@AfterEach
	void closeEditors() {
		// Closing the editors clears the project name and pin section in GlobalVariables, as the
		// editor test checks, so the next test starts empty.
		TestSupport.closeAll();
	}

	private static String read(File file) throws Exception {
		return Files.readString(file.toPath());
	}

	@Test
	void generateCodeCopiesTheFirmwareWritesTheCodeAndTheProjectFile() throws Exception {
		File root = opened("GenListed", LISTED_PART).getLocation().toFile();

		// For a listed part, generation returns the success tip and copies the firmware headers.
		// Only the RAM linker script is copied, with no flash script and no Examples folder.
		assertEquals(GenerateCodeTips.GENERATE_SUCESS, GdConfigPage.onMenuItemGenerateCode(new NullProgressMonitor()));

		assertTrue(new File(root, "Firmware/CMSIS/gd32f30x.h").isFile());
		assertTrue(new File(root, "Linker/gd32f30x_ram.ld").isFile());
		assertFalse(new File(root, "Linker/gd32f30x_flash.ld").exists());
		assertFalse(new File(root, "Examples").exists());
		// The generated header carries the peripheral's baud rate and the generated source carries
		// the pin assignment from the .gdc.
		assertTrue(read(new File(root, "inc/gd_config.h")).contains("#define GD_USART0_BAUDRATE 115200"));
		assertTrue(read(new File(root, "src/gd_config.c")).contains("PA9=USART0_TX"));
		assertTrue(new File(root, "src/main.c").isFile());
		String cproject = read(new File(root, ".cproject"));
		assertTrue(cproject.contains("GD ARM MCU Debug"));
		// Each generated folder must appear as a named source entry, while the root entry with an
		// empty name must not.
		for (String folder : new String[] { "Firmware", "Linker", "inc", "src" }) {
			assertTrue(cproject.contains("name=\"" + folder + "\""), folder);
		}
		assertFalse(cproject.contains("name=\"\""));
	}

	@Test
	void generateCodeKeepsAnExistingProjectFileWithoutItsCFileInfo() throws Exception {
		IProject project = opened("GenExisting", LISTED_PART);
		// The .cproject is written before generation, so generation has to merge into it rather
		// than create a new one.
		Files.writeString(project.getLocation().append(".cproject").toFile().toPath(), CPROJECT);

		assertEquals(GenerateCodeTips.GENERATE_SUCESS, GdConfigPage.onMenuItemGenerateCode(new NullProgressMonitor()));

		String cproject = read(project.getLocation().append(".cproject").toFile());
		// After the merge, the C file's fileInfo is gone, the header's is kept, and the part
		// number is added.
		assertFalse(cproject.contains("src/a.c"));
		assertTrue(cproject.contains("inc/b.h"));
		assertTrue(cproject.contains(LISTED_PART));
	}

	@Test
	void generateCodeFailsWhenTheMiddlewareCodeCannotBeWritten() throws Exception {
		File root = opened("GenMwFails", LISTED_PART).getLocation().toFile();
		// A directory placed where gd_middleware.h would go makes that write fail, and generation
		// throws instead of returning a tip.
		assertTrue(new File(root, "inc/gd_middleware.h").mkdirs());

		assertThrows(RuntimeException.class, () -> GdConfigPage.onMenuItemGenerateCode(new NullProgressMonitor()));
	}

	@Test
	void generateCodeForAnUnlistedSeriesCopiesNothing() throws Exception {
		File root = opened("GenUnlisted", UNLISTED_PART).getLocation().toFile();

		// For a series the firmware list lacks, generation returns TARGETCHIP_NOTEXIT before
		// copying anything, so neither Firmware nor .cproject exists afterwards.
		assertEquals(GenerateCodeTips.TARGETCHIP_NOTEXIT, GdConfigPage.onMenuItemGenerateCode(new NullProgressMonitor()));

		assertFalse(new File(root, "Firmware").exists());
		assertFalse(new File(root, ".cproject").exists());
	}

	@Test
	void clearActionResetsTheUserConfigurationMarksDirtyAndRebuildsTheTabs() throws Exception {
		opened("ClearAction", LISTED_PART);

		GdConfigPage.ClearAction();

		// The editor's dirty state follows the clear later, so the check polls. The tabs are
		// rebuilt with three entries, the first two empty, while the selected part stays the same.
		assertTrue(TestSupport.waitFor(() -> TestSupport.page().getActiveEditor().isDirty()));
		assertEquals(3, TestSupport.tabs().getTabCount());
		assertEquals("", TestSupport.tabText(0));
		assertEquals("", TestSupport.tabText(1));
		assertEquals(LISTED_PART, GlobalVariables.McuSeletorInfo.getMCUPart());
	}

	@Test
	void informationPopupListsTheTipsWhoseRelationHolds() throws Exception {
		opened("InfoTips", LISTED_PART);

		// Each holding tip is preceded by a line separator, so the text starts with one. The USART
		// pin tip comes before the crystal tip. A part for which no relation holds gives the empty
		// string.
		assertEquals(System.lineSeparator() + "USART0 uses PA9 and PA10: do not use them as GPIO." + System.lineSeparator()
				+ "No external crystal is set: the internal 8 MHz oscillator is used.", GdConfigPage.InformationPopup());

		opened("InfoNone", "GD32A103CB");
		assertEquals("", GdConfigPage.InformationPopup());
	}

	@Test
	void addSourceEntryLeavesTheFileUnchangedForAKnownFolder() throws Exception {
		// This project has no .gdc. Only the .cproject written next matters here.
		IProject project = project("Entries", null);
		Path cproject = project.getLocation().append(".cproject").toFile().toPath();
		Files.writeString(cproject, CPROJECT);

		GdConfigPage.addSourceEntry(project, project.getFolder("src"), true, new NullProgressMonitor());

		assertEquals(CPROJECT, Files.readString(cproject));
	}
}
