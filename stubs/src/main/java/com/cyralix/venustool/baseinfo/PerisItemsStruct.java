/*
 * Stand-in for the maker's peripheral tree item, the element type of VariableSetter's tree map.
 */
package com.cyralix.venustool.baseinfo;

import java.io.Serializable;

public class PerisItemsStruct implements Serializable {

	private static final long serialVersionUID = 1L;
}
