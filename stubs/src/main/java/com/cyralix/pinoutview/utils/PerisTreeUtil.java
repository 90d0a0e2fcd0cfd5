/*
 * Stand-in for the maker's peripheral tree state: the peripheral selection as text, carried in the
 * legacy stream only.
 */
package com.cyralix.pinoutview.utils;

import com.cyralix.venustool.SectionText;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PerisTreeUtil {

	public static final SectionText Selection = new SectionText();

	public static void ClearAllGlobalVars() {
		Selection.clear();
	}

	public static void InitAllGlobalVars() {
		Selection.clear();
	}

	public static void Serialize(ObjectOutputStream out) throws IOException {
		Selection.write(out);
	}

	public static void DeSerialize(ObjectInputStream in, String version) throws IOException, ClassNotFoundException {
		Selection.read(in);
	}
}
