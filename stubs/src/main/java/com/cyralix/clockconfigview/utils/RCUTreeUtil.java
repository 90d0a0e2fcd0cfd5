/*
 * Stand-in for the maker's clock tree state: the clock section (ClockContent) of the .gdc file.
 */
package com.cyralix.clockconfigview.utils;

import com.cyralix.venustool.SectionText;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class RCUTreeUtil {

	public static final SectionText Clock = new SectionText();

	public static void ClearAllGlobalVars() {
		Clock.clear();
	}

	public static void ClearUserConfigVars() {
		Clock.clear();
	}

	public static String Serialize() {
		return Clock.get();
	}

	public static void Serialize(ObjectOutputStream out) throws IOException {
		Clock.write(out);
	}

	public static void DeSerialize(String str, int version) {
		Clock.set(str);
	}

	public static void DeSerialize(ObjectInputStream in, String version) throws IOException, ClassNotFoundException {
		Clock.read(in);
	}
}
