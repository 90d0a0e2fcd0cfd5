/*
 * Stand-in for the maker's conflict checker: a condition holds when its text occurs in the
 * configuration (pin, clock and peripheral sections); AND needs all, OR one, NOT none.
 */
package com.cyralix.conflict;

import com.cyralix.clockconfigview.utils.RCUTreeUtil;
import com.cyralix.periconfigview.utils.DMAConfigUtil;
import com.cyralix.periconfigview.utils.GPIOConfigUtil;
import com.cyralix.periconfigview.utils.GeneralPeriConfigUtil;
import com.cyralix.periconfigview.utils.NVICConfigUtil;
import com.cyralix.venustool.GlobalVariables;

import java.util.List;

public class ConflictCheck {

	public static boolean PrivilegeCheck(String type, List<String> conditions) {
		String state = String.join("\n", GlobalVariables.Serialize(), RCUTreeUtil.Serialize(),
				GeneralPeriConfigUtil.Serialize(), DMAConfigUtil.Serialize(), GPIOConfigUtil.Serialize(),
				NVICConfigUtil.Serialize());
		long held = conditions.stream().filter(state::contains).count();
		switch (type) {
		case "OR":
			return held > 0;
		case "NOT":
			return held == 0;
		default:
			return held == conditions.size();
		}
	}
}
