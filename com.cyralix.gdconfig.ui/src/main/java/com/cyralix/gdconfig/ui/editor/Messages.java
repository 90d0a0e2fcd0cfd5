package com.cyralix.gdconfig.ui.editor;

import org.eclipse.osgi.util.NLS;

/**
 * <p>
 * <b>FILENAME</b> Messages.java
 * </p>
 * <p>
 * <b>DESCRIPTION</b> Class for localization management
 * </p>
 */
public class Messages extends NLS {
    /**
     * Name of the messages resource bundle
     */
    private static final String BUNDLE_NAME = "com.cyralix.gdconfig.ui.editor.messages"; //$NON-NLS-1$

    /**
     * NLS fills each field from the bundle key with the same name, so renaming a field requires
     * renaming its key.
     */
    public static String GdcSave_SavePrompt;
    public static String GdcSave_UnsavedInfo;
    public static String GdcSave_SaveOrNot;
    public static String Gdc_InitializingProject;
    public static String AutoSave_EnableLabel;
    public static String AutoSave_IntervalLabel;
    public static String Gdc_UpdatePrompt_Title;
    public static String Gdc_UpdatePrompt_Message;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}
