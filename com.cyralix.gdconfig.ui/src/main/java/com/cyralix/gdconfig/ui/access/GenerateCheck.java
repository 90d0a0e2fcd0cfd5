package com.cyralix.gdconfig.ui.access;

import com.cyralix.codegenerate.util.CodeGenerateUtil;
import com.cyralix.gdconfig.ui.GdConfigPage;
import com.cyralix.periconfigview.utils.PerisConfigUtil;
import com.cyralix.venustool.GlobalVariables;
import com.cyralix.venustool.clockconfiginfo.RCUCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the validations that gate code generation: peripheral parameter
 * legality, clock-tree legality, code tips and the code-generation
 * information popup. Each failing check is reported individually; hard rule
 * violations are errors, advisory conditions are warnings.
 */
public final class GenerateCheck {

	public static final class Result {
		public final List<String> errors = new ArrayList<>();
		public final List<String> warnings = new ArrayList<>();
	}

	private GenerateCheck() {
	}

	/** Runs all the checks once, without short-circuiting. */
	public static Result run() {
		Result result = new Result();

		PerisConfigUtil.InitGeneralandSysPeriCofigInfo(); // initialize the peripheral configuration info

		Map<String, Map<String, String>> PeriParaErrorInfo_Map = new HashMap<String, Map<String, String>>();
		if (PerisConfigUtil.CheckPeriParaValuesLegality(PeriParaErrorInfo_Map) == false) {
			result.errors.add("Invalid peripheral parameter values: "
					+ String.join(", ", PeriParaErrorInfo_Map.keySet())); //$NON-NLS-1$
		}

		Map<String, Vector<String>> errorMap_MuxSelector = RCUCondition.getInstance().checkClockTree();
		Vector<String> mux_Info = errorMap_MuxSelector.get("Selector"); //$NON-NLS-1$
		if (mux_Info != null) {
			for (String info : mux_Info) {
				result.errors.add("Clock selector invalid: " + info);
			}
		}

		Map<String, String> errorMap_MinMax = RCUCondition.getInstance().getClockTreeErrorInfo_MinMax();
		if (errorMap_MinMax != null) {
			for (String info : errorMap_MinMax.values()) {
				result.errors.add("Clock value out of range: " + info);
			}
		}

		String codetip_Info = CodeGenerateUtil
				.getCodeTipsInfo(GlobalVariables.McuSeletorInfo.getCodeGroup());
		if (!codetip_Info.isEmpty()) {
			result.warnings.add(codetip_Info.trim());
		}

		String strInformation = GdConfigPage.InformationPopup();
		if (!strInformation.isEmpty()) {
			result.warnings.add(strInformation.trim());
		}
		return result;
	}

}
