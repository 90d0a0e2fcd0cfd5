/*
 * Stand-in for the maker's code templates, by MCU group.
 */
package com.cyralix.codegenerate.codetemplate;

import java.util.LinkedHashMap;

public class TemplateGroupStruct {

	private final LinkedHashMap<String, TemplateInfoStruct> m_Groups = new LinkedHashMap<>();

	public LinkedHashMap<String, TemplateInfoStruct> getGroups() {
		return m_Groups;
	}
}
