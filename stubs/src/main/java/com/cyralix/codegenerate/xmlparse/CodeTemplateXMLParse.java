/*
 * Stand-in for the maker's code template reader: <Group Name> elements holding <Template Name
 * SourceType File> elements whose text is the template.
 */
package com.cyralix.codegenerate.xmlparse;

import com.cyralix.codegenerate.codetemplate.TemplateGroupStruct;
import com.cyralix.codegenerate.codetemplate.TemplateInfoStruct;
import com.cyralix.codegenerate.codetemplate.TemplateStruct;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CodeTemplateXMLParse {

	/** @return the templates of the file; none when it cannot be read */
	public static TemplateGroupStruct parseTemplateCodeXML(String filePath) {
		TemplateGroupStruct result = new TemplateGroupStruct();
		try {
			NodeList groups = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(filePath))
					.getElementsByTagName("Group");
			for (int i = 0; i < groups.getLength(); i++) {
				Element group = (Element) groups.item(i);
				TemplateInfoStruct info = new TemplateInfoStruct();
				NodeList templates = group.getElementsByTagName("Template");
				for (int j = 0; j < templates.getLength(); j++) {
					Element template = (Element) templates.item(j);
					info.getTemplate().put(template.getAttribute("Name"), new TemplateStruct(
							template.getAttribute("SourceType"), template.getAttribute("File"), template.getTextContent().strip() + "\n"));
				}
				result.getGroups().put(group.getAttribute("Name"), info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
