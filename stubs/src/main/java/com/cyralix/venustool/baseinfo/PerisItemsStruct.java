/*
 * Stand-in for the maker's peripheral tree item: a peripheral and whether it is enabled.
 */
package com.cyralix.venustool.baseinfo;

import java.io.Serializable;
import java.util.Objects;

public class PerisItemsStruct implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String m_Name;
	private final boolean m_Enabled;

	public PerisItemsStruct(String name, boolean enabled) {
		m_Name = name;
		m_Enabled = enabled;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof PerisItemsStruct && m_Name.equals(((PerisItemsStruct) obj).m_Name)
				&& m_Enabled == ((PerisItemsStruct) obj).m_Enabled;
	}

	@Override
	public int hashCode() {
		return Objects.hash(m_Name, m_Enabled);
	}
}
