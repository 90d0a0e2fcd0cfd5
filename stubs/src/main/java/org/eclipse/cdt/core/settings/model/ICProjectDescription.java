/*
 * Stand-in for Eclipse CDT (served by no registry): the configurations of a project as its
 * .cproject file holds them.
 */
package org.eclipse.cdt.core.settings.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.cdt.core.templateengine.process.ProcessFailureException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A class here that parses the .cproject file itself and, through save, rewrites it; in CDT
 * ICProjectDescription is an interface, and changes reach the file through setProjectDescription.
 */
public class ICProjectDescription {

	private final String m_ProjectName;
	private final File m_File;
	private final Document m_Document;

	public ICProjectDescription(String projectName, File cprojectFile) throws ProcessFailureException {
		m_ProjectName = projectName;
		m_File = cprojectFile;
		try {
			m_Document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(cprojectFile);
		} catch (Exception e) {
			throw new ProcessFailureException("Cannot read " + cprojectFile, e);
		}
	}

	public ICConfigurationDescription[] getConfigurations() {
		List<ICConfigurationDescription> cfgs = new ArrayList<>();
		NodeList configurations = m_Document.getElementsByTagName("configuration");
		for (int i = 0; i < configurations.getLength(); i++) {
			cfgs.add(new ICConfigurationDescription(m_ProjectName, (Element) configurations.item(i)));
		}
		return cfgs.toArray(new ICConfigurationDescription[0]);
	}

	public Document getDocument() {
		return m_Document;
	}

	public void save() throws ProcessFailureException {
		try {
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(m_Document), new StreamResult(m_File));
		} catch (Exception e) {
			throw new ProcessFailureException("Cannot write " + m_File, e);
		}
	}
}
