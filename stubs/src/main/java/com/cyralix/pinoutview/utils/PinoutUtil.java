/*
 * Stand-in for the maker's pin assignment state: the pin section itself lives in
 * GlobalVariables.PinContent; this class clears it and carries it in the legacy stream.
 */
package com.cyralix.pinoutview.utils;

import com.cyralix.venustool.GlobalVariables;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PinoutUtil {

	public static void ClearAllGlobalVars() {
		GlobalVariables.PinContent.clear();
	}

	public static void ClearUserConfigVars() {
		GlobalVariables.PinContent.clear();
	}

	public static void LoadAllGlobalVars() {
		GlobalVariables.PinContent.refresh();
	}

	public static void Serialize(ObjectOutputStream out) throws IOException {
		GlobalVariables.PinContent.write(out);
	}

	public static void DeSerialize(ObjectInputStream in, String version) throws IOException, ClassNotFoundException {
		GlobalVariables.PinContent.read(in);
	}
}
