/*
 * Stand-in for the maker's code templates of one MCU group, by name.
 */
package com.cyralix.codegenerate.codetemplate;

import java.util.LinkedHashMap;

public class TemplateInfoStruct {

	private final LinkedHashMap<String, TemplateStruct> m_Template = new LinkedHashMap<>();

	public LinkedHashMap<String, TemplateStruct> getTemplate() {
		return m_Template;
	}
}
