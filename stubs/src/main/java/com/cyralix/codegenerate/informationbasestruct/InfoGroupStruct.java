/*
 * Stand-in for the maker's information tip: its text and the relations under which it shows.
 */
package com.cyralix.codegenerate.informationbasestruct;

import com.cyralix.conflict.baseinfo.ConflictGroupInfo;

import java.util.Vector;

public class InfoGroupStruct {

	private final String m_Tips;
	private final Vector<ConflictGroupInfo> m_Relation = new Vector<>();

	public InfoGroupStruct(String tips) {
		m_Tips = tips;
	}

	public String getTips() {
		return m_Tips;
	}

	public Vector<ConflictGroupInfo> getRelation() {
		return m_Relation;
	}
}
