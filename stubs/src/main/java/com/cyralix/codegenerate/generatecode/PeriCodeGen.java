/*
 * Stand-in for the maker's peripheral code generator state.
 */
package com.cyralix.codegenerate.generatecode;

public class PeriCodeGen {

	/** The code group that code is generated for; null until the MCU is initialised. */
	public static Object CodeGenInfoObj = null;
}
