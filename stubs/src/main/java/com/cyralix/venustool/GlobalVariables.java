/*
 * Stand-in for the maker's global configuration state: the project's flags, the selected MCU and
 * the pin section (PeriandPinContent) of the .gdc file.
 */
package com.cyralix.venustool;

import com.cyralix.venustool.mcuxmlinfo.McuFactory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class GlobalVariables {

	private static final GlobalVariables m_Instance = new GlobalVariables();

	public static String ProjectName = null;
	public static boolean isInitProject = false;
	public static boolean isDirtyFlag = false;
	public static boolean isCodeGenFlag = false;
	public static boolean openGDCFileFlag = false;
	public static boolean checkClockTree = false;
	public static boolean isCubeRoverTest = false;

	public static MCUSeletorInfo McuSeletorInfo = new MCUSeletorInfo();
	/** The matched MCU (its series name); null when the part is not listed. */
	public static Object MCUObj = null;
	public static Object PeriConfigViewObj = null;
	public static List<String> lastSelectedMiddleWare = new ArrayList<>();

	/** The pin section of the .gdc file. */
	public static final SectionText PinContent = new SectionText();

	private static final GdcMismatchRecorder m_GdcMismatchRecorder = new GdcMismatchRecorder();

	public static GlobalVariables getInstance() {
		return m_Instance;
	}

	public GdcMismatchRecorder getGdcMismatchRecorder() {
		return m_GdcMismatchRecorder;
	}

	public Object getMCUObj() {
		return MCUObj;
	}

	public static boolean isSupportCodeGen() {
		return MCUObj != null;
	}

	/** Empties the configuration; the selected MCU stays, as the .gdc file names it. */
	public static void ClearAllGlobalVars() {
		PinContent.clear();
		lastSelectedMiddleWare.clear();
		m_GdcMismatchRecorder.clear();
	}

	public static void InitAllGlobalVars() {
		PinContent.clear();
		lastSelectedMiddleWare.clear();
	}

	public static void LoadAllGlobalVars() {
		PinContent.refresh();
	}

	public static void ClearUserConfigVars() {
		lastSelectedMiddleWare.clear();
	}

	public static String Serialize() {
		return PinContent.get();
	}

	public static void DeSerialize(String str, int version) {
		PinContent.set(str);
	}

	/** Writes the MCU part number; the pin section goes with PinoutUtil. */
	public static void Serialize(ObjectOutputStream out) throws IOException {
		out.writeObject(McuSeletorInfo.getMCUPart());
	}

	public static void DeSerialize(ObjectInputStream in, String version) throws IOException, ClassNotFoundException {
		McuSeletorInfo.setMCUPart((String) in.readObject());
		McuFactory.initMCUSeletorInfoByPartNo(0);
	}
}
