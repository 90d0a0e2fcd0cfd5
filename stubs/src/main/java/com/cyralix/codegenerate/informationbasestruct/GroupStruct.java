/*
 * Stand-in for the maker's information tips of one group.
 */
package com.cyralix.codegenerate.informationbasestruct;

import java.util.Vector;

public class GroupStruct {

	private final Vector<InfoGroupStruct> m_InfoGroup = new Vector<>();

	public Vector<InfoGroupStruct> getInfoGroup() {
		return m_InfoGroup;
	}
}
