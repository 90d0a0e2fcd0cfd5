/*
 * Loads a .gdc file into the shared GlobalVariables singleton without an editor and returns one of
 * the int status codes below. Before deserializing, it resets several global flags and clears all
 * global variables, so any earlier configuration is lost even if the load then fails. The conflict
 * deserialization flag is raised only around deserialization and lowered in a finally block.
 */
package com.cyralix.gdconfig.ui.access;

import com.cyralix.clockconfigview.RCUTreeView;
import com.cyralix.codegenerate.util.CodeGenerateUtil;
import com.cyralix.conflict.util.ConflictUtil;
import com.cyralix.gdconfig.ui.utils.ProjectConfigUtil;
import com.cyralix.logging.ide.LogManager;
import com.cyralix.venustool.GlobalVariables;
import com.cyralix.venustool.mcuxmlinfo.McuFactory;

import java.io.File;

/**
 * UI/editor-free load of a .gdc file into GlobalVariables.
 */
public final class GdcHeadlessLoader {

	private GdcHeadlessLoader() {
	}

	public static final int OK = 0;
	public static final int INVALID_FILE = 1;
	public static final int MCU_NOT_MATCHED = 3;
	public static final int STATE_INCOMPLETE = 4;

	/**
	 * Deserializes {@code gdcPath} and installs the resulting configuration as
	 * the current global state.
	 */
	public static int load(String gdcPath, String projectName) {
		File gdcFile = new File(gdcPath);
		// A directory or a missing path returns INVALID_FILE before any global state is touched.
		if (!gdcFile.isFile()) {
			return INVALID_FILE;
		}

		GlobalVariables globalVars = GlobalVariables.getInstance();
		globalVars.checkClockTree = false;
		globalVars.isCubeRoverTest = false;
		globalVars.isInitProject = false;
		CodeGenerateUtil.filterValidCodeGen = true;
		ProjectConfigUtil.ClearAllGlobalVars();
		ConflictUtil.getInstance().conflictIsDeSerialize = true;

		try {
			int nRet = SerializeAccess_Template.DeserializeExtract(null, gdcFile.getAbsolutePath());
			// Codes 1 and 2 both map to INVALID_FILE and code 3 maps to MCU_NOT_MATCHED; only code
			// 0 can lead to OK.
			if (nRet == 1 || nRet == 2) {
				return INVALID_FILE;
			}
			if (nRet == 3) {
				return MCU_NOT_MATCHED;
			}
			// Any other return code, a failed MCU match or a missing MCU object
			// leaves the state incomplete.
			if (nRet != 0 || !McuFactory.isLastMatchSucceeded()
					|| GlobalVariables.getInstance().getMCUObj() == null) {
				LogManager.getInstance().error("GDLogTest", //$NON-NLS-1$
						"Headless load incomplete, DeserializeExtract returned " + nRet); //$NON-NLS-1$
				return STATE_INCOMPLETE;
			}
			globalVars.openGDCFileFlag = false;
			globalVars.ProjectName = projectName;
			if (globalVars.isSupportCodeGen()) {
				RCUTreeView.getInstance().createPartControl();
			}
		} finally {
			ConflictUtil.getInstance().conflictIsDeSerialize = false;
		}
		// Reached only on success; the flag stays false while the clock tree view is built.
		globalVars.openGDCFileFlag = true;
		return OK;
	}

}
