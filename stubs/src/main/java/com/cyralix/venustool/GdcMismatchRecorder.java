/*
 * Stand-in for the maker's recorder of what a .gdc file holds that the current MCU data does not
 * match.
 */
package com.cyralix.venustool;

import java.util.ArrayList;
import java.util.List;

public class GdcMismatchRecorder {

	public static class Mismatch {
		private final String m_Item;
		private final String m_Value;
		private final String m_Reason;

		public Mismatch(String item, String value, String reason) {
			m_Item = item;
			m_Value = value;
			m_Reason = reason;
		}

		@Override
		public String toString() {
			return m_Item + "=" + m_Value + ": " + m_Reason;
		}
	}

	private final List<Mismatch> m_Mismatches = new ArrayList<>();

	public void record(String item, String value, String reason) {
		m_Mismatches.add(new Mismatch(item, value, reason));
	}

	public List<Mismatch> getMismatches() {
		return new ArrayList<>(m_Mismatches);
	}

	public void clear() {
		m_Mismatches.clear();
	}
}
