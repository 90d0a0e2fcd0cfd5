package com.cyralix.gdconfig.ui.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.cyralix.gdconfig.ui.editor.GDCEditor;

import org.eclipse.core.resources.IProject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EditorTest {

	@AfterEach
	void closeEditors() {
		TestSupport.closeAll();
	}

	@Test
	void openShowsTheSectionsOfAListedMcu() throws Exception {
		IProject project = TestSupport.project("OpenListed",
				TestSupport.gdc(TestSupport.LISTED_PART, "PA9=USART0_TX", "SYSCLK=120000000", "USART0.baudrate=115200"));

		assertInstanceOf(GDCEditor.class, TestSupport.open(project));

		assertEquals(3, TestSupport.tabs().getTabCount());
		assertEquals("Clock Configuration", TestSupport.tabs().getTitleAt(1));
		assertEquals("PA9=USART0_TX", TestSupport.tabText(0));
		assertEquals("SYSCLK=120000000", TestSupport.tabText(1));
		assertEquals("USART0.baudrate=115200", TestSupport.tabText(2));
	}
}
