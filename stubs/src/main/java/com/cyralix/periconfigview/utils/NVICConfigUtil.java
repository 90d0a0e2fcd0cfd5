/*
 * Stand-in for the maker's NVIC configuration state: the NVICConfigContent section of the .gdc file.
 */
package com.cyralix.periconfigview.utils;

import com.cyralix.venustool.SectionText;

public class NVICConfigUtil {

	public static final SectionText Content = new SectionText();

	public static void ClearAllGlobalVars() {
		Content.clear();
	}

	public static void ClearUserConfigVars() {
		Content.clear();
	}

	public static void InitAllGlobalVars() {
		Content.clear();
	}

	public static void LoadAllGlobalVars() {
		Content.refresh();
	}

	public static String Serialize() {
		return Content.get();
	}

	public static void DeSerialize(String str, int version) {
		Content.set(str);
	}
}
