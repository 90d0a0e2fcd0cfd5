/*
 * Stand-in for Eclipse CDT (served by no registry): reads and writes a project's configurations in
 * its .cproject file.
 */
package org.eclipse.cdt.core;

import java.io.File;

import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.core.templateengine.process.ProcessFailureException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class CCorePlugin {

	private static final CCorePlugin m_Default = new CCorePlugin();

	public static CCorePlugin getDefault() {
		return m_Default;
	}

	/** @return the description, or null for a project without a readable .cproject file */
	public ICProjectDescription getProjectDescription(IProject project, boolean write) {
		try {
			return new ICProjectDescription(project.getName(), new File(project.getLocation().toFile(), ".cproject"));
		} catch (ProcessFailureException e) {
			return null;
		}
	}

	public void setProjectDescription(IProject project, ICProjectDescription des, boolean force, IProgressMonitor monitor)
			throws CoreException {
		des.save();
	}
}
