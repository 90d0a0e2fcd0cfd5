/*
 * Stand-in for the maker's clock tree rules, checked on the clock section's "NAME=value" lines: a
 * selector (NAME ending in SEL) needs a value, and a clock (NAME ending in CLK) must lie between
 * 1 Hz and MAX_CLOCK_HZ.
 */
package com.cyralix.venustool.clockconfiginfo;

import com.cyralix.clockconfigview.utils.RCUTreeUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class RCUCondition {

	public static final long MAX_CLOCK_HZ = 200000000L;

	private static final RCUCondition m_Instance = new RCUCondition();

	public static RCUCondition getInstance() {
		return m_Instance;
	}

	/** @return "Selector" with the selectors that have no value; empty when all are set */
	public Map<String, Vector<String>> checkClockTree() {
		Map<String, Vector<String>> errors = new HashMap<>();
		for (Map.Entry<String, String> line : clockLines().entrySet()) {
			if (line.getKey().toUpperCase().endsWith("SEL") && line.getValue().isEmpty()) {
				errors.computeIfAbsent("Selector", k -> new Vector<>()).add(line.getKey() + " has no source");
			}
		}
		return errors;
	}

	/** @return each clock whose frequency is out of range, with its message */
	public Map<String, String> getClockTreeErrorInfo_MinMax() {
		Map<String, String> errors = new LinkedHashMap<>();
		for (Map.Entry<String, String> line : clockLines().entrySet()) {
			if (line.getKey().toUpperCase().endsWith("CLK")) {
				long hz;
				try {
					hz = Long.parseLong(line.getValue());
				} catch (NumberFormatException e) {
					hz = -1;
				}
				if (hz < 1 || hz > MAX_CLOCK_HZ) {
					errors.put(line.getKey(), line.getKey() + "=" + line.getValue() + " is not within 1.." + MAX_CLOCK_HZ + " Hz");
				}
			}
		}
		return errors;
	}

	private static Map<String, String> clockLines() {
		Map<String, String> lines = new LinkedHashMap<>();
		for (String line : RCUTreeUtil.Serialize().split("\n")) {
			int eq = line.indexOf('=');
			if (eq > 0) {
				lines.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		}
		return lines;
	}
}
