/*
 * Stand-in for the maker's general peripheral state: the parameter objects of the peripherals.
 */
package com.cyralix.venustool.baseinfo.generalperi;

import java.util.ArrayList;
import java.util.List;

public class GeneralPeriVariables {

	public static List<Object> GeneralPeriParaObjectList = new ArrayList<>();
}
