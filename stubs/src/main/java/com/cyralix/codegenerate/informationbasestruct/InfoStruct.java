/*
 * Stand-in for the maker's information tips of a file, by group.
 */
package com.cyralix.codegenerate.informationbasestruct;

import java.util.LinkedHashMap;

public class InfoStruct {

	private final LinkedHashMap<String, GroupStruct> m_Groups = new LinkedHashMap<>();

	public LinkedHashMap<String, GroupStruct> getGroups() {
		return m_Groups;
	}
}
