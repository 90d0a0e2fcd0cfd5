/*
 * Stand-in for Eclipse CDT (served by no registry): the failure of a project file step.
 */
package org.eclipse.cdt.core.templateengine.process;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

public class ProcessFailureException extends CoreException {

	private static final long serialVersionUID = 1L;

	public ProcessFailureException(String message, Throwable cause) {
		super(Status.error(message, cause));
	}
}
