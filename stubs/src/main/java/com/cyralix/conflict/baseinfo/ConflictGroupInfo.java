/*
 * Stand-in for the maker's conflict rule group: a type (AND, OR or NOT) over a list of conditions.
 */
package com.cyralix.conflict.baseinfo;

import java.util.Vector;

public class ConflictGroupInfo {

	private final String m_Type;
	private final Vector<String> m_ConditionsList = new Vector<>();

	public ConflictGroupInfo(String type) {
		m_Type = type;
	}

	public String getType() {
		return m_Type;
	}

	public Vector<String> getConditionsList() {
		return m_ConditionsList;
	}
}
