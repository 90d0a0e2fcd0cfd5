/*
 * Seeds the autosave preferences in the configuration-scope node, writing a value only for a key
 * that has none, then persists the node.
 */
package com.cyralix.gdconfig.ui.preferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * 初始化自动保存 .gdc 文件的偏好默认值。
 */
public class AutoSavePreferenceInitializer extends AbstractPreferenceInitializer {

    @Override
    public void initializeDefaultPreferences() {
        // This is the same node qualifier the preference page's store uses, so values written here
        // are the ones the page shows.
        Preferences prefs = ConfigurationScope.INSTANCE.getNode("com.cyralix.gdconfig.ui"); //$NON-NLS-1$
        // 只写入默认值，不覆盖用户已有设置
        if (prefs.get(AutoSavePreferenceConstants.PREF_GDC_FILE_AUTOSAVE_ENABLED, null) == null) {
            prefs.putBoolean(AutoSavePreferenceConstants.PREF_GDC_FILE_AUTOSAVE_ENABLED,
                    AutoSavePreferenceConstants.DEFAULT_AUTOSAVE_ENABLED);
        }
        // Reading with a null fallback tells an absent key from a stored one, so an existing value
        // such as a stored false or an interval of 15 is left unchanged.
        if (prefs.get(AutoSavePreferenceConstants.PREF_GDC_FILE_AUTOSAVE_INTERVAL_MINUTES, null) == null) {
            prefs.putInt(AutoSavePreferenceConstants.PREF_GDC_FILE_AUTOSAVE_INTERVAL_MINUTES,
                    AutoSavePreferenceConstants.DEFAULT_AUTOSAVE_INTERVAL_MINUTES);
        }
        // Flushing writes the seeded values to the backing store; a failure is swallowed, so the
        // defaults stay in memory only.
        try {
            prefs.flush();
        } catch (BackingStoreException e) {
            // ignore
        }
    }

}
