/*
 * Tests the auto-save preference page and its initializer against the configuration-scope node
 * com.cyralix.gdconfig.ui. The page must be registered, its check box must enable and disable the
 * interval field, an out-of-range interval must invalidate it, and defaults and OK must restore
 * and store values in that node. The initializer must add a missing value and keep one already
 * stored.
 */
package com.cyralix.gdconfig.ui.preferences;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyralix.gdconfig.ui.tests.TestSupport;

import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;
import org.osgi.service.prefs.Preferences;

class AutoSavePreferenceTest {

	private static final String ENABLED = AutoSavePreferenceConstants.PREF_GDC_FILE_AUTOSAVE_ENABLED;
	private static final String INTERVAL = AutoSavePreferenceConstants.PREF_GDC_FILE_AUTOSAVE_INTERVAL_MINUTES;

	private static Preferences node() {
		// This is the node the page stores into, as the checks after performOk show.
		return ConfigurationScope.INSTANCE.getNode("com.cyralix.gdconfig.ui");
	}

	/** Types a value as a user would: the field editor checks it when the key is released. */
	private static void type(Text text, String value) {
		// Setting the text fires no key event, so the KeyUp that the field editor checks on is
		// sent by hand.
		text.setText(value);
		text.notifyListeners(SWT.KeyUp, new Event());
	}

	@Test
	void thePageTogglesValidatesRestoresDefaultsAndStores() throws Exception {
		assertNotNull(PlatformUI.getWorkbench().getPreferenceManager()
				.find(AutoSavePreferencePage.class.getName()));
		Shell shell = new Shell();
		AutoSavePreferencePage page = new AutoSavePreferencePage();
		page.init(PlatformUI.getWorkbench());
		page.createControl(shell);
		// The first Button is the enable check box and the first Text is the interval field.
		Button enabled = TestSupport.controls(page.getControl(), Button.class).get(0);
		Text interval = TestSupport.controls(page.getControl(), Text.class).get(0);

		enabled.setSelection(false);
		// setSelection sends no Selection event in SWT, so it is fired here to make the page
		// react.
		enabled.notifyListeners(SWT.Selection, new Event());
		assertFalse(interval.isEnabled());

		// An interval of 61 makes the page invalid.
		type(interval, "61");
		assertFalse(page.isValid());

		// Defaults turn auto-save on with an interval of 1 and make the page valid again.
		page.performDefaults();
		assertTrue(enabled.getSelection());
		assertTrue(interval.isEnabled());
		assertEquals("1", interval.getText());
		assertTrue(page.isValid());

		enabled.setSelection(false);
		enabled.notifyListeners(SWT.Selection, new Event());
		type(interval, "15");
		// OK stores both values. Reading with opposite fallbacks, true and 0, shows the stored
		// false and 15 rather than the fallbacks.
		assertTrue(page.performOk());
		assertFalse(node().getBoolean(ENABLED, true));
		assertEquals(15, node().getInt(INTERVAL, 0));
		shell.dispose();
	}

	@Test
	void theInitializerSeedsMissingValuesAndKeepsStoredOnes() {
		// The enabled key is removed and the interval is stored as 15 before the initializer runs.
		node().remove(ENABLED);
		node().putInt(INTERVAL, 15);

		new AutoSavePreferenceInitializer().initializeDefaultPreferences();

		// The false fallback shows the initializer seeded true for the missing key, while the
		// stored 15 survives.
		assertTrue(node().getBoolean(ENABLED, false));
		assertEquals(15, node().getInt(INTERVAL, 0));
	}
}
