/*
 * Stand-in for the maker's information tips reader: <Group Name> elements holding <Info Tips>
 * elements, each with <Relation Type> elements of <Condition> texts.
 */
package com.cyralix.codegenerate.xmlparse;

import com.cyralix.codegenerate.informationbasestruct.GroupStruct;
import com.cyralix.codegenerate.informationbasestruct.InfoGroupStruct;
import com.cyralix.codegenerate.informationbasestruct.InfoStruct;
import com.cyralix.conflict.baseinfo.ConflictGroupInfo;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class InformationXmlParse {

	/** @return the tips of the file, or null when it does not exist or cannot be read */
	public static InfoStruct parseInformationXMl(String filePath) {
		if (!new File(filePath).isFile()) {
			return null;
		}
		try {
			InfoStruct result = new InfoStruct();
			NodeList groups = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(filePath))
					.getElementsByTagName("Group");
			for (int i = 0; i < groups.getLength(); i++) {
				Element group = (Element) groups.item(i);
				GroupStruct groupStruct = new GroupStruct();
				NodeList infos = group.getElementsByTagName("Info");
				for (int j = 0; j < infos.getLength(); j++) {
					Element info = (Element) infos.item(j);
					InfoGroupStruct infoGroup = new InfoGroupStruct(info.getAttribute("Tips"));
					NodeList relations = info.getElementsByTagName("Relation");
					for (int k = 0; k < relations.getLength(); k++) {
						Element relation = (Element) relations.item(k);
						ConflictGroupInfo conflictGroup = new ConflictGroupInfo(relation.getAttribute("Type"));
						NodeList conditions = relation.getElementsByTagName("Condition");
						for (int m = 0; m < conditions.getLength(); m++) {
							conflictGroup.getConditionsList().add(conditions.item(m).getTextContent().trim());
						}
						infoGroup.getRelation().add(conflictGroup);
					}
					groupStruct.getInfoGroup().add(infoGroup);
				}
				result.getGroups().put(group.getAttribute("Name"), groupStruct);
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
