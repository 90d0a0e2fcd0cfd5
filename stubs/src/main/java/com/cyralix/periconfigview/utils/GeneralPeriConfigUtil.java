/*
 * Stand-in for the maker's peripheral configuration state: the PeriConfigContent section of the .gdc file.
 */
package com.cyralix.periconfigview.utils;

import com.cyralix.venustool.SectionText;

public class GeneralPeriConfigUtil {

	public static final SectionText Content = new SectionText();

	public static void ClearAllGlobalVars() {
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
