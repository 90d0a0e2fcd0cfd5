/*
 * Localised UI strings: on class load NLS fills each public static String field from the bundle
 * entry whose key matches the field name.
 */
package com.cyralix.gdconfig.ui.utils;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * Base name of the properties bundle; locale-specific variants are looked up beside it.
	 */
	private static final String BUNDLE_NAME = "com.cyralix.gdconfig.ui.utils.messages"; //$NON-NLS-1$

	public static String SwitchLanguageHandler_ProjectManager;
	public static String GdConfigPage_TabPinout;
	public static String GdConfigPage_TabClockConfiguration;
	public static String GdConfigPage_TabConfiguration;
	public static String GdConfigPage_TabProjectManager;
	public static String GdConfigPage_TabCodePreview;
	public static String GdConfigPage_LoadCodePreview;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
