/*
 * Stand-in for the maker's MCU selector information: the part number and what McuFactory found
 * for it in mcu_firmware.xml.
 */
package com.cyralix.venustool;

public class MCUSeletorInfo {

	private String m_MCUPart = "";
	private String m_Series = "";
	private String m_CodeGroup = "";
	private String m_MCUGroup = "";

	public String getMCUPart() {
		return m_MCUPart;
	}

	public void setMCUPart(String part) {
		m_MCUPart = part;
	}

	public String getSeries() {
		return m_Series;
	}

	public String getCodeGroup() {
		return m_CodeGroup;
	}

	public String getMCUGroup() {
		return m_MCUGroup;
	}

	/** Sets what the part matched; empty strings where it matched nothing. */
	public void setMatch(String series, String codeGroup, String mcuGroup) {
		m_Series = series;
		m_CodeGroup = codeGroup;
		m_MCUGroup = mcuGroup;
	}
}
