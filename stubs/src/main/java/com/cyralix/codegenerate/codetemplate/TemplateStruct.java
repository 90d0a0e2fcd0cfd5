/*
 * Stand-in for the maker's code template: a file of the project and its text.
 */
package com.cyralix.codegenerate.codetemplate;

public class TemplateStruct {

	private final String m_SourceType;
	private final String m_File;
	private final String m_Text;

	public TemplateStruct(String sourceType, String file, String text) {
		m_SourceType = sourceType;
		m_File = file;
		m_Text = text;
	}

	/** "1" for a template that is written as a source file of its own. */
	public String getSourceType() {
		return m_SourceType;
	}

	public String getFile() {
		return m_File;
	}

	public String getText() {
		return m_Text;
	}
}
