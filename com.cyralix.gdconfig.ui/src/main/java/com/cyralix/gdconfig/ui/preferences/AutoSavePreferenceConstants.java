/*
 * Holds the preference keys and default values for periodic autosave of .gdc files; the
 * initializer and the preference page both read these, so renaming a key leaves earlier stored
 * values unread.
 */
package com.cyralix.gdconfig.ui.preferences;

/**
 * 自动保存 .gdc 文件的偏好常量。
 */
public final class AutoSavePreferenceConstants {

    /** 偏好节点：自动保存总开关 */
    public static final String PREF_GDC_FILE_AUTOSAVE_ENABLED = "gdcFileAutoSaveEnabled"; //$NON-NLS-1$

    /** 偏好节点：自动保存间隔（分钟） */
    public static final String PREF_GDC_FILE_AUTOSAVE_INTERVAL_MINUTES = "gdcFileAutoSaveIntervalMinutes"; //$NON-NLS-1$

    /** 默认值：自动保存开关 */
    public static final boolean DEFAULT_AUTOSAVE_ENABLED = true;

    /** 默认值：自动保存间隔（分钟） */
    public static final int DEFAULT_AUTOSAVE_INTERVAL_MINUTES = 1;

    private AutoSavePreferenceConstants() {
        // 禁止实例化
    }

}
