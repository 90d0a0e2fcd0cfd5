/*
 * Stand-in for Eclipse CDT (served by no registry): a source folder entry, equal to another of the
 * same path.
 */
package org.eclipse.cdt.core.settings.model;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;

public class CSourceEntry implements ICSourceEntry {

	private final String m_Path;

	public CSourceEntry(IFolder folder, IPath[] exclusionPatterns, int flags) {
		this(folder.getFullPath().toString(), exclusionPatterns, flags);
	}

	public CSourceEntry(String path, IPath[] exclusionPatterns, int flags) {
		m_Path = path;
	}

	public String getName() {
		return m_Path;
	}

	public String getValue() {
		return m_Path;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof CSourceEntry && m_Path.equals(((CSourceEntry) obj).m_Path);
	}

	@Override
	public int hashCode() {
		return m_Path.hashCode();
	}
}
