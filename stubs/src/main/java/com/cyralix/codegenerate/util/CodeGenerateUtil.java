/*
 * Stand-in for the maker's code generation state and its tips before generation.
 */
package com.cyralix.codegenerate.util;

import com.cyralix.clockconfigview.utils.RCUTreeUtil;
import com.cyralix.codegenerate.generatecode.PeriCodeGen;
import com.cyralix.venustool.GlobalVariables;

public class CodeGenerateUtil {

	/** When true, only peripherals whose configuration is complete get code. */
	public static boolean filterValidCodeGen = false;

	public static void ClearAllGlobalVars() {
		PeriCodeGen.CodeGenInfoObj = null;
	}

	public static void InitAllGlobalVars() {
		PeriCodeGen.CodeGenInfoObj = GlobalVariables.McuSeletorInfo.getCodeGroup();
	}

	public static String getCodeTipsInfo(String codeGroup) {
		if (codeGroup == null || codeGroup.isEmpty()) {
			return "No code generation group is known for this MCU.";
		}
		if (RCUTreeUtil.Serialize().isEmpty()) {
			return "The clock tree is not configured: the generated code keeps the reset clock.";
		}
		return "";
	}
}
