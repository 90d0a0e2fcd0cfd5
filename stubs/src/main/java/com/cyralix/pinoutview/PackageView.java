/*
 * Stand-in for the maker's pinout view: the pin section as editable text. When the project is
 * being initialised it first matches the MCU again if nothing is matched yet, once.
 */
package com.cyralix.pinoutview;

import com.cyralix.venustool.GlobalVariables;
import com.cyralix.venustool.mcuxmlinfo.McuFactory;

import javax.swing.JComponent;

public class PackageView {

	public static JComponent createPartControl() {
		if (GlobalVariables.isInitProject) {
			if (GlobalVariables.MCUObj == null) {
				McuFactory.initMCUSeletorInfoByPartNo(0);
			}
			GlobalVariables.isInitProject = false;
		}
		return GlobalVariables.PinContent.createArea("Pins of " + GlobalVariables.McuSeletorInfo.getMCUPart());
	}

	public static void UpdatePeriTreePanel() {
		GlobalVariables.PinContent.refresh();
	}
}
