/*
 * Stand-in for the maker's MCU database: finds the selected part's series in
 * <ResourcePath>/mcus/mcu_firmware.xml, where a SeriesName such as GD32F30x matches the parts
 * whose number starts with its stem (GD32F30).
 */
package com.cyralix.venustool.mcuxmlinfo;

import com.cyralix.venustool.GeneralPathUtil;
import com.cyralix.venustool.GlobalVariables;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class McuFactory {

	private static boolean m_LastMatchSucceeded = false;

	/**
	 * Fills series, code group and MCU group of GlobalVariables.McuSeletorInfo from its part number.
	 *
	 * @param index position of the part in the maker's selector list; the stand-in matches by part
	 *              number alone
	 */
	public static void initMCUSeletorInfoByPartNo(int index) {
		String part = GlobalVariables.McuSeletorInfo.getMCUPart();
		Element match = null;
		try {
			NodeList series = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(GeneralPathUtil.ResourcePath + "mcus" + File.separator + "mcu_firmware.xml"))
					.getElementsByTagName("Series");
			for (int i = 0; i < series.getLength() && match == null; i++) {
				Element element = (Element) series.item(i);
				String stem = element.getAttribute("SeriesName").replaceAll("[xX]+$", "").toUpperCase();
				if (!stem.isEmpty() && part != null && part.toUpperCase().startsWith(stem)) {
					match = element;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		m_LastMatchSucceeded = match != null;
		if (match == null) {
			GlobalVariables.McuSeletorInfo.setMatch("", "", "");
			GlobalVariables.MCUObj = null;
			GlobalVariables.getInstance().getGdcMismatchRecorder().record("MCUPartNo", part,
					"no series in mcu_firmware.xml");
			return;
		}
		String name = match.getAttribute("SeriesName");
		GlobalVariables.McuSeletorInfo.setMatch(name, match.getAttribute("CodeGroup"), match.getAttribute("MCUGroup"));
		GlobalVariables.MCUObj = name;
	}

	public static boolean isLastMatchSucceeded() {
		return m_LastMatchSucceeded;
	}
}
