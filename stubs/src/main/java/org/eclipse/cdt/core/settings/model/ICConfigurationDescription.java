/*
 * Stand-in for Eclipse CDT (served by no registry): one configuration of a .cproject file, whose
 * source entries are stored relative to the project ("" for the project itself).
 */
package org.eclipse.cdt.core.settings.model;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ICConfigurationDescription {

	private final String m_Root;
	private final Element m_Configuration;

	ICConfigurationDescription(String projectName, Element configuration) {
		m_Root = "/" + projectName;
		m_Configuration = configuration;
	}

	public String getName() {
		return m_Configuration.getAttribute("name");
	}

	public ICSourceEntry[] getSourceEntries() {
		List<ICSourceEntry> entries = new ArrayList<>();
		NodeList list = m_Configuration.getElementsByTagName("entry");
		for (int i = 0; i < list.getLength(); i++) {
			String name = ((Element) list.item(i)).getAttribute("name");
			entries.add(new CSourceEntry(name.isEmpty() ? m_Root : m_Root + "/" + name, null, 0));
		}
		return entries.toArray(new ICSourceEntry[0]);
	}

	/**
	 * Rebuilds the sourceEntries element in the DOM with fixed flags and no exclusion patterns,
	 * and never throws WriteAccessException; CDT keeps each entry's flags and exclusions and
	 * throws it on read-only descriptions.
	 */
	public void setSourceEntries(ICSourceEntry[] entries) throws WriteAccessException {
		NodeList old = m_Configuration.getElementsByTagName("sourceEntries");
		for (int i = old.getLength() - 1; i >= 0; i--) {
			old.item(i).getParentNode().removeChild(old.item(i));
		}
		Element sourceEntries = m_Configuration.getOwnerDocument().createElement("sourceEntries");
		for (ICSourceEntry entry : entries) {
			Element element = m_Configuration.getOwnerDocument().createElement("entry");
			element.setAttribute("flags", "VALUE_WORKSPACE_PATH|RESOLVED");
			element.setAttribute("kind", "sourcePath");
			element.setAttribute("name", entry.getValue().equals(m_Root) ? "" : entry.getValue().substring(m_Root.length() + 1));
			sourceEntries.appendChild(element);
		}
		m_Configuration.appendChild(sourceEntries);
	}
}
