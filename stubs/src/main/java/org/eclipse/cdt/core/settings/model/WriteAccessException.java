/*
 * Stand-in for Eclipse CDT (served by no registry): a change to a description opened read-only.
 */
package org.eclipse.cdt.core.settings.model;

public class WriteAccessException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
