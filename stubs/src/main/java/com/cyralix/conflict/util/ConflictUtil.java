/*
 * Stand-in for the maker's conflict rule state: the conflicts found and the rule settings as text,
 * carried in the legacy stream.
 */
package com.cyralix.conflict.util;

import com.cyralix.venustool.SectionText;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ConflictUtil {

	private static final ConflictUtil m_Instance = new ConflictUtil();

	public static List<String> PeriConflictInfos = new ArrayList<>();
	public static final SectionText Rules = new SectionText();

	/** True while a .gdc file is being read. */
	public boolean conflictIsDeSerialize = false;

	public static ConflictUtil getInstance() {
		return m_Instance;
	}

	public static void ClearAllGlobalVars() {
		PeriConflictInfos.clear();
		Rules.clear();
	}

	public static void InitAllGlobalVars() {
		PeriConflictInfos.clear();
	}

	public static void Serialize(ObjectOutputStream out) throws IOException {
		Rules.write(out);
	}

	public static void DeSerialize(ObjectInputStream in, String version) throws IOException, ClassNotFoundException {
		Rules.read(in);
	}
}
