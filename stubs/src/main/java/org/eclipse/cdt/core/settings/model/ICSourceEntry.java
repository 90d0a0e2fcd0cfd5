/*
 * Stand-in for Eclipse CDT (served by no registry): a source folder entry of a configuration.
 */
package org.eclipse.cdt.core.settings.model;

public interface ICSourceEntry {

	/** @return the workspace path of the folder, such as /project/src */
	String getName();

	String getValue();
}
