/*
 * Stand-in for the maker's peripheral configuration checks: reads the peripheral section's
 * "PERIPHERAL.parameter=value" lines, where a parameter without a value is illegal, and carries
 * the four configuration sections in the legacy stream.
 */
package com.cyralix.periconfigview.utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class PerisConfigUtil {

	/** peripheral, then parameter, then value, as last read by InitGeneralandSysPeriCofigInfo */
	private static final Map<String, Map<String, String>> m_ParaValues = new LinkedHashMap<>();

	public static void ClearAllGlobalVars() {
		m_ParaValues.clear();
	}

	public static void InitAllGlobalVars() {
		m_ParaValues.clear();
	}

	public static void InitGeneralandSysPeriCofigInfo() {
		m_ParaValues.clear();
		for (String line : GeneralPeriConfigUtil.Serialize().split("\n")) {
			int dot = line.indexOf('.');
			int eq = line.indexOf('=');
			if (dot > 0 && eq > dot) {
				m_ParaValues.computeIfAbsent(line.substring(0, dot).trim(), k -> new LinkedHashMap<>())
						.put(line.substring(dot + 1, eq).trim(), line.substring(eq + 1).trim());
			}
		}
	}

	/**
	 * @param errorInfo receives, per peripheral, each parameter without a value
	 * @return true when every parameter has a value
	 */
	public static boolean CheckPeriParaValuesLegality(Map<String, Map<String, String>> errorInfo) {
		for (Map.Entry<String, Map<String, String>> peri : m_ParaValues.entrySet()) {
			for (Map.Entry<String, String> para : peri.getValue().entrySet()) {
				if (para.getValue().isEmpty()) {
					errorInfo.computeIfAbsent(peri.getKey(), k -> new LinkedHashMap<>()).put(para.getKey(), "no value");
				}
			}
		}
		return errorInfo.isEmpty();
	}

	public static void Serialize(ObjectOutputStream out) throws IOException {
		GeneralPeriConfigUtil.Content.write(out);
		DMAConfigUtil.Content.write(out);
		GPIOConfigUtil.Content.write(out);
		NVICConfigUtil.Content.write(out);
	}

	public static void DeSerialize(ObjectInputStream in, String version) throws IOException, ClassNotFoundException {
		GeneralPeriConfigUtil.Content.read(in);
		DMAConfigUtil.Content.read(in);
		GPIOConfigUtil.Content.read(in);
		NVICConfigUtil.Content.read(in);
	}
}
