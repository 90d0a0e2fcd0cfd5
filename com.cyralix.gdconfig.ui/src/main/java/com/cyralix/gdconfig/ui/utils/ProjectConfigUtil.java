/*
 * Holds the two shared ProjectConfig objects and groups the global-state lifecycle of other
 * modules into clear, init, load and partial-init calls. Each method only forwards to static
 * methods of those modules in a fixed sequence and keeps no state of its own.
 */
package com.cyralix.gdconfig.ui.utils;

import com.cyralix.clockconfigview.utils.RCUTreeUtil;
import com.cyralix.codegenerate.util.CodeGenerateUtil;
import com.cyralix.conflict.util.ConflictUtil;
import com.cyralix.gdconfig.ui.baseinfo.ProjectConfig;
import com.cyralix.periconfigview.utils.DMAConfigUtil;
import com.cyralix.periconfigview.utils.GPIOConfigUtil;
import com.cyralix.periconfigview.utils.GeneralPeriConfigUtil;
import com.cyralix.periconfigview.utils.NVICConfigUtil;
import com.cyralix.periconfigview.utils.PerisConfigUtil;
import com.cyralix.pinoutview.utils.PerisTreeUtil;
import com.cyralix.pinoutview.utils.PinoutUtil;
import com.cyralix.venustool.GlobalVariables;
import com.cyralix.venustool.mcuxmlinfo.McuFactory;

public class ProjectConfigUtil {

	public static ProjectConfig ProjSetConf = null;
	/**
	 * Filled lazily by the code-generation settings tab, which creates it with defaults when it is
	 * still null.
	 */
	public static ProjectConfig ProjSCodeConf = null;

	/**
	 * Resets global state module by module, starting with GlobalVariables and ending with code
	 * generation.
	 */
	public static void ClearAllGlobalVars(){
		GlobalVariables.ClearAllGlobalVars();

		PerisConfigUtil.ClearAllGlobalVars();
		GeneralPeriConfigUtil.ClearAllGlobalVars();
		DMAConfigUtil.ClearAllGlobalVars();
		NVICConfigUtil.ClearAllGlobalVars();
		GPIOConfigUtil.ClearAllGlobalVars();

		RCUTreeUtil.ClearAllGlobalVars();
		PerisTreeUtil.ClearAllGlobalVars();
		PinoutUtil.ClearAllGlobalVars();
		ConflictUtil.ClearAllGlobalVars();
		CodeGenerateUtil.ClearAllGlobalVars();
	}

	/**
	 * The MCU selector info is set up before GlobalVariables and the per-module inits, which
	 * follow in this order.
	 */
	public static void InitAllGlobalVars(){
		McuFactory.initMCUSeletorInfoByPartNo(0);
		GlobalVariables.InitAllGlobalVars();
		PerisTreeUtil.InitAllGlobalVars();
		ConflictUtil.InitAllGlobalVars();

		GPIOConfigUtil.InitAllGlobalVars();
		NVICConfigUtil.InitAllGlobalVars();

		PerisConfigUtil.InitAllGlobalVars();
		GeneralPeriConfigUtil.InitAllGlobalVars();
		CodeGenerateUtil.InitAllGlobalVars();
	}

	/**
	 * Reloads state for only six modules; the tree, conflict and code-generation utilities are not
	 * called here.
	 */
	public static void LoadAllGlobalVars(){
		GlobalVariables.LoadAllGlobalVars();
		PinoutUtil.LoadAllGlobalVars();
		DMAConfigUtil.LoadAllGlobalVars();
		GPIOConfigUtil.LoadAllGlobalVars();
		GeneralPeriConfigUtil.LoadAllGlobalVars();
		NVICConfigUtil.LoadAllGlobalVars();
	}


	/**
	 * Clears the user's settings in RCU, GPIO, pinout, DMA, NVIC and GlobalVariables rather than
	 * the whole global state.
	 */
	public static void ClearUserConfigVars(){
		RCUTreeUtil.ClearUserConfigVars();

		GPIOConfigUtil.ClearUserConfigVars();
		GlobalVariables.ClearUserConfigVars();
		PinoutUtil.ClearUserConfigVars();
		DMAConfigUtil.ClearUserConfigVars();
		GeneralPeriConfigUtil.ClearAllGlobalVars();
		NVICConfigUtil.ClearUserConfigVars();
	}

	/**
	 * Re-initialises only the conflict and code-generation modules, a two-call subset of
	 * InitAllGlobalVars.
	 */
	public static void InitAllGlobalVarsInOpenOldGdc(){
		ConflictUtil.InitAllGlobalVars();
		CodeGenerateUtil.InitAllGlobalVars();
	}

}
