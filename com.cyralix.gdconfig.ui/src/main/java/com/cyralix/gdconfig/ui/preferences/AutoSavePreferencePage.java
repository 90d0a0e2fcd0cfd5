/*
 * Preference page that edits the autosave switch and interval through a configuration-scope store.
 * Field editors bind to the keys in AutoSavePreferenceConstants. The page listens to value events
 * from the switch editor and enables or disables the interval editor to match. It does this on
 * first display, on each toggle and after restoring defaults.
 */
package com.cyralix.gdconfig.ui.preferences;

import com.cyralix.gdconfig.ui.editor.Messages;

import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * 自动保存 .gdc 文件偏好设置页面
 * 该页面的内容和行为如下：
 * 1. 页面上包含一个开关，用于启用或禁用自动保存功能。
 * 2. 页面上包含一个输入框，用于设置自动保存的间隔时间（以分钟为单位，1-60）。
 * 3. 当自动保存功能被禁用时，间隔输入框被禁用。
 * 4. 设置保存在配置作用域（ConfigurationScope）的偏好节点中。
 */
public class AutoSavePreferencePage extends FieldEditorPreferencePage
        implements IWorkbenchPreferencePage {

    /**
     * Kept as fields so propertyChange can recognise the switch as an event source and toggle the
     * interval editor.
     */
    private BooleanFieldEditor autoSaveEnabledEditor;
    private IntegerFieldEditor autoSaveIntervalEditor;

    public AutoSavePreferencePage() {
        super(GRID);
    }

    public void init(IWorkbench workbench) {
    }

    /**
     * PreferencePage asks for this store once and caches it; defaults go into the store's default
     * layer, so Restore Defaults yields true and 1 minute.
     */
    @Override
    protected IPreferenceStore doGetPreferenceStore() {
        // 将偏好存储为属性节点，作用域固定在当前配置
        IPreferenceStore store = new ScopedPreferenceStore(ConfigurationScope.INSTANCE, "com.cyralix.gdconfig.ui"); //$NON-NLS-1$
        // 设置默认值，确保首次打开也有默认
        store.setDefault(AutoSavePreferenceConstants.PREF_GDC_FILE_AUTOSAVE_ENABLED, AutoSavePreferenceConstants.DEFAULT_AUTOSAVE_ENABLED);
        store.setDefault(AutoSavePreferenceConstants.PREF_GDC_FILE_AUTOSAVE_INTERVAL_MINUTES, AutoSavePreferenceConstants.DEFAULT_AUTOSAVE_INTERVAL_MINUTES);
        return store;
    }

    @Override
    protected void createFieldEditors() {
        // 是否启用自动保存
        autoSaveEnabledEditor = new BooleanFieldEditor(
                AutoSavePreferenceConstants.PREF_GDC_FILE_AUTOSAVE_ENABLED,
                Messages.AutoSave_EnableLabel,
                getFieldEditorParent());
        addField(autoSaveEnabledEditor);

        // 自动保存间隔（分钟）
        autoSaveIntervalEditor = new IntegerFieldEditor(
                AutoSavePreferenceConstants.PREF_GDC_FILE_AUTOSAVE_INTERVAL_MINUTES,
                Messages.AutoSave_IntervalLabel,
                getFieldEditorParent());
        // A value outside 1 to 60, such as 0 or 61, makes the editor report an error and mark the
        // page invalid.
        autoSaveIntervalEditor.setValidRange(1, 60);
        addField(autoSaveIntervalEditor);

        // 初始化间隔输入框的可用状态
        updateIntervalEditorEnabled(
                getPreferenceStore().getBoolean(AutoSavePreferenceConstants.PREF_GDC_FILE_AUTOSAVE_ENABLED));
    }

    /**
     * super must run first so the page still re-checks validity on IS_VALID events; only VALUE
     * events from the switch carry the Boolean used here.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        super.propertyChange(event);
        if (event.getSource() == autoSaveEnabledEditor && FieldEditor.VALUE.equals(event.getProperty())) {
            Object newValue = event.getNewValue();
            if (newValue instanceof Boolean) {
                updateIntervalEditorEnabled((Boolean) newValue);
            }
        }
    }

    private void updateIntervalEditorEnabled(boolean enabled) {
        // The null check covers a call made before the interval editor exists; the parent
        // composite is passed so its label and text box are toggled together.
        if (autoSaveIntervalEditor != null) {
            autoSaveIntervalEditor.setEnabled(enabled, getFieldEditorParent());
        }
    }

    @Override
    protected void performDefaults() {
        // The enabled state is set straight from the stored default rather than waiting for a
        // value event; with the default true, the interval field becomes enabled.
        super.performDefaults();
        // 恢复默认后也要联动间隔框可用性
        updateIntervalEditorEnabled(
                getPreferenceStore().getDefaultBoolean(AutoSavePreferenceConstants.PREF_GDC_FILE_AUTOSAVE_ENABLED));
    }

}
