/*
 * Drives GDCEditor in the running workbench. It opens .gdc files for listed, unlisted, invalid,
 * outside-workspace and legacy cases, edits through the Swing text area of the first tab, and
 * saves. It also covers save failure, per-editor timers, the save prompt when a second file opens,
 * the Tool menu actions and Project > Generate Code. The editor shares static state through
 * GlobalVariables and GdConfigPage's MenuPane and TabsPanel, so each test closes every editor
 * afterwards. Helpers build a project with all three sections, read the file back, type into the
 * pinout tab and find a menu item by its labels.
 */
package com.cyralix.gdconfig.ui.editor;

import static com.cyralix.gdconfig.ui.tests.TestSupport.LISTED_PART;
import static com.cyralix.gdconfig.ui.tests.TestSupport.UNLISTED_PART;
import static com.cyralix.gdconfig.ui.tests.TestSupport.gdc;
import static com.cyralix.gdconfig.ui.tests.TestSupport.open;
import static com.cyralix.gdconfig.ui.tests.TestSupport.project;
import static com.cyralix.gdconfig.ui.tests.TestSupport.tabText;
import static com.cyralix.gdconfig.ui.tests.TestSupport.tabs;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyralix.gdconfig.ui.GdConfigPage;
import com.cyralix.gdconfig.ui.access.SerializeAccess;
import com.cyralix.gdconfig.ui.tests.TestSupport;
import com.cyralix.venustool.GlobalVariables;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ide.IDE;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EditorTest {

	private static final String PINS = "PA9=USART0_TX";

	@AfterEach
	void closeEditors() {
		TestSupport.closeAll();
	}

	private static IProject listed(String name) throws Exception {
		return project(name, gdc(LISTED_PART, PINS, "SYSCLK=120000000", "USART0.baudrate=115200"));
	}

	private static String read(IProject project) throws Exception {
		// ISO-8859-1 maps each byte to one character, so reading succeeds whatever bytes the
		// editor wrote.
		return Files.readString(TestSupport.gdcFile(project).getLocation().toFile().toPath(), StandardCharsets.ISO_8859_1);
	}

	private static IEditorPart openAndEdit(IProject project, String pins) throws Exception {
		IEditorPart editor = open(project);
		// Tab 0 holds the pin section. Replacing its text marks the editor dirty only later, so
		// the helper polls until it is dirty.
		TestSupport.find(tabs().getComponentAt(0), JTextArea.class).get(0).setText(pins);
		assertTrue(TestSupport.waitFor(editor::isDirty));
		return editor;
	}

	private static JMenuItem menuItem(String menu, String item) {
		JMenuBar bar = TestSupport.find(GdConfigPage.MenuPane, JMenuBar.class).get(0);
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenu candidate = bar.getMenu(i);
			// The inner loop runs only for the menu whose label matches. An item in any other menu
			// is never returned, and a missing pair throws an AssertionError naming menu > item,
			// for example Tool > Clear.
			for (int j = 0; candidate.getText().equals(menu) && j < candidate.getItemCount(); j++) {
				if (candidate.getItem(j).getText().equals(item)) {
					return candidate.getItem(j);
				}
			}
		}
		throw new AssertionError(menu + " > " + item);
	}

	@Test
	void openShowsTheSectionsOfAListedMcu() throws Exception {
		assertInstanceOf(GDCEditor.class, open(listed("OpenListed")));

		// A listed part shows three tabs: pinout, Clock Configuration and peripherals, each
		// showing its section's text.
		assertEquals(3, tabs().getTabCount());
		assertEquals("Clock Configuration", tabs().getTitleAt(1));
		assertEquals(PINS, tabText(0));
		assertEquals("SYSCLK=120000000", tabText(1));
		assertEquals("USART0.baudrate=115200", tabText(2));
	}

	@Test
	void openShowsOnlyThePinoutOfAnUnlistedMcu() throws Exception {
		open(project("OpenUnlisted", gdc(UNLISTED_PART, PINS, "SYSCLK=8000000", "")));

		// An unlisted part shows only the pinout tab, even though the file carries a clock
		// section.
		assertEquals(1, tabs().getTabCount());
		assertEquals(PINS, tabText(0));
	}

	@Test
	void aFileWithoutFileVersionIsInvalidAndLeavesTheEditorEmpty() throws Exception {
		// The message dialog appears while the editor opens, so its answer is set up first.
		CompletableFuture<String> message = TestSupport.answerSwing("OK");

		GDCEditor editor = (GDCEditor) open(project("OpenInvalid", "MCUPartNo=" + LISTED_PART + "\n"));

		assertEquals("Project is invalid.", message.get(10, TimeUnit.SECONDS));
		// An invalid file leaves the editor without a container, and setFocus must still not
		// throw.
		assertNull(editor.container);
		editor.setFocus();
	}

	@Test
	void aFileOutsideAProjectDoesNotOpenAndAProjectFileOpensAfterIt() throws Exception {
		Path outside = Files.createTempDirectory("gd").resolve("Outside.gdc");
		Files.writeString(outside, gdc(LISTED_PART, PINS, "", ""));

		// The file lies outside any workspace project, so the part returned is not a GDCEditor. A
		// project file opened afterwards must still work.
		IEditorPart part = IDE.openEditor(TestSupport.page(), outside.toUri(), "com.cyralix.gdconfig.ui.editor.GDCEditor", true);

		assertFalse(part instanceof GDCEditor);
		assertInstanceOf(GDCEditor.class, open(listed("AfterOutside")));
		assertEquals(PINS, tabText(0));
	}

	@Test
	void aLegacyFileOpensThroughTheSerializedFallback() throws Exception {
		IProject project = listed("OpenLegacy");
		open(project);
		SerializeAccess.SerializeSave(project);
		TestSupport.closeAll();
		// After SerializeSave the file has no FileVersion, so reopening has to go through the
		// serialized fallback and still restore all three sections.
		assertFalse(read(project).contains("FileVersion"));

		open(project);

		assertEquals(3, tabs().getTabCount());
		assertEquals(PINS, tabText(0));
		assertEquals("SYSCLK=120000000", tabText(1));
		assertEquals("USART0.baudrate=115200", tabText(2));
	}

	@Test
	void anEditMarksTheEditorDirtyAndSaveWritesItThroughTheTemplate() throws Exception {
		IProject project = listed("EditSave");
		IEditorPart editor = openAndEdit(project, PINS + "\nPB0=ADC0_IN8");

		TestSupport.page().saveEditor(editor, false);

		assertFalse(editor.isDirty());
		// Saving clears the dirty flag and writes the header FileVersion=1 then the part number.
		// Reopening shows both pin lines and the unchanged clock section.
		assertTrue(read(project).startsWith("FileVersion=1\nMCUPartNo=" + LISTED_PART + "\n"));
		TestSupport.closeAll();
		open(project);
		assertEquals(PINS + "\nPB0=ADC0_IN8", tabText(0));
		assertEquals("SYSCLK=120000000", tabText(1));
	}

	@Test
	void aSaveThatCannotWriteFailsAndKeepsTheEditorDirty() throws Exception {
		IProject project = listed("SaveFails");
		IEditorPart editor = openAndEdit(project, "PC2=GPIO_Input");
		// Replacing the file with a directory makes the write fail. doSave throws and the editor
		// stays dirty.
		TestSupport.gdcFile(project).getLocation().toFile().delete();
		TestSupport.gdcFile(project).getLocation().toFile().mkdir();

		assertThrows(RuntimeException.class, () -> editor.doSave(null));

		assertTrue(editor.isDirty());
	}

	@Test
	void twoOpenEditorsEachStopOnlyTheirOwnTimer() throws Exception {
		IEditorPart first = null;
		IEditorPart second = null;
		for (String name : new String[] { "TimerFirst", "TimerSecond" }) {
			IProject project = project(name, null);
			project.getFile("Same.gdc").create(new java.io.ByteArrayInputStream(gdc(LISTED_PART, PINS, "", "").getBytes()), true, null);
			// Both projects hold a file named Same.gdc. The shift leaves first as the TimerFirst
			// editor and second as the TimerSecond editor: after the first pass first is null and
			// second is E1, after the second pass first is E1 and second is E2.
			first = second;
			second = IDE.openEditor(TestSupport.page(), project.getFile("Same.gdc"));
		}
		// Spinning the event loop gives both editors' timers time to start.
		TestSupport.spin(200);
		assertEquals(2, TestSupport.page().getEditorReferences().length);

		TestSupport.page().closeEditor(first, false);
		TestSupport.spin(300);
		// With the first editor closed, the global flag must still reach the second editor through
		// its own timer, which makes that editor dirty.
		GlobalVariables.isDirtyFlag = true;

		assertTrue(TestSupport.waitFor(second::isDirty));
	}

	@Test
	void openingASecondFileSavesTheDirtyFirstOnYes() throws Exception {
		IProject first = listed("FirstYes");
		openAndEdit(first, "PC0=GPIO_Output");
		// The save prompt appears while the second file opens, so its answer is set up first. Yes
		// saves the first file, and only the second editor stays open.
		String[] title = TestSupport.answerShell("Yes");

		open(listed("SecondYes"));

		assertEquals("Save Prompt", title[0]);
		assertEquals(1, TestSupport.page().getEditorReferences().length);
		assertTrue(read(first).contains("PC0=GPIO_Output"));
	}

	@Test
	void openingASecondFileClosesTheDirtyFirstUnsavedOnNoAndClosingClearsTheState() throws Exception {
		IProject first = listed("FirstNo");
		openAndEdit(first, "PC0=GPIO_Output");
		String[] title = TestSupport.answerShell("No");

		open(listed("SecondNo"));

		assertEquals("Save Prompt", title[0]);
		assertEquals(1, TestSupport.page().getEditorReferences().length);
		// No discards the first file's edit. The globals then name the second project, and closing
		// every editor resets the project name and pin section to empty strings.
		assertFalse(read(first).contains("PC0=GPIO_Output"));
		assertEquals("SecondNo", GlobalVariables.ProjectName);
		TestSupport.closeAll();
		assertEquals("", GlobalVariables.ProjectName);
		assertEquals("", GlobalVariables.Serialize());
	}

	@Test
	void toolClearAndRefreshAskThenResetAndRebuildTheTabsBelowTheMenu() throws Exception {
		open(listed("MenuTools"));
		JTabbedPane before = tabs();
		// Clear asks through a Swing confirm dialog. After YES, the tab pane is replaced by a new
		// instance with an empty pinout and three tabs, placed in the same parent as the menu
		// pane.
		CompletableFuture<String> asked = TestSupport.answerSwing("YES");

		menuItem("Tool", "Clear").doClick();

		assertEquals("Would you like to reset all the pins settings?", asked.get(10, TimeUnit.SECONDS));
		assertTrue(TestSupport.waitFor(() -> before != tabs()));
		assertEquals("", tabText(0));
		assertEquals(3, tabs().getTabCount());
		assertSame(GdConfigPage.TabsPanel.getParent(), GdConfigPage.MenuPane.getParent());

		JTabbedPane cleared = tabs();
		asked = TestSupport.answerSwing("YES");
		menuItem("Tool", "Refresh").doClick();

		assertEquals("Would you like to refresh?", asked.get(10, TimeUnit.SECONDS));
		// Refresh likewise replaces the pane after its confirmation, keeping three tabs under the
		// menu's parent.
		assertTrue(TestSupport.waitFor(() -> cleared != tabs()));
		assertEquals(3, tabs().getTabCount());
		assertSame(GdConfigPage.TabsPanel.getParent(), GdConfigPage.MenuPane.getParent());
	}

	@Test
	void projectGenerateCodeSavesTheConfiguration() throws Exception {
		IProject project = listed("MenuGenerate");
		openAndEdit(project, "PC1=GPIO_Input");

		// Generate Code saves the edited pins to the .gdc before generating.
		menuItem("Project", "Generate Code").doClick();

		assertTrue(read(project).contains("PC1=GPIO_Input"));
	}
}
