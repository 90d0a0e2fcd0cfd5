/*
 * Stand-in for the maker's peripheral relation, the element type of VariableSetter's relation map.
 */
package com.cyralix.venustool.baseinfo;

import java.io.Serializable;

public class PerisRelateInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
