/*
 * Stand-in for the maker's project file writer: writes a minimal CDT .cproject (configuration
 * "GD ARM MCU Debug") when the project has none, and puts the MCU's symbols in its defined-symbol
 * options.
 */
package com.cyralix.codegenerate.projectmigrate;

import com.cyralix.venustool.GlobalVariables;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.core.templateengine.process.ProcessFailureException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GenerateProjectFile {

	private static final String CPROJECT = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n"
			+ "<?fileVersion 4.0.0?><cproject storage_type_id=\"org.eclipse.cdt.core.XmlProjectDescriptionStorage\">\n"
			+ "\t<storageModule moduleId=\"org.eclipse.cdt.core.settings\">\n"
			+ "\t\t<cconfiguration id=\"gd.arm.mcu.debug\">\n"
			+ "\t\t\t<storageModule moduleId=\"cdtBuildSystem\" version=\"4.0.0\">\n"
			+ "\t\t\t\t<configuration artifactName=\"%s\" name=\"GD ARM MCU Debug\">\n"
			+ "\t\t\t\t\t<folderInfo id=\"gd.arm.mcu.debug.folder\" name=\"/\" resourcePath=\"\">\n"
			+ "\t\t\t\t\t\t<toolChain name=\"GD ARM MCU Toolchain\">\n"
			+ "\t\t\t\t\t\t\t<tool name=\"GD ARM MCU C Compiler\">\n"
			+ "\t\t\t\t\t\t\t\t<option id=\"gd.arm.mcu.c.symbols\" name=\"Defined symbols\" valueType=\"definedSymbols\"/>\n"
			+ "\t\t\t\t\t\t\t</tool>\n"
			+ "\t\t\t\t\t\t</toolChain>\n"
			+ "\t\t\t\t\t</folderInfo>\n"
			+ "\t\t\t\t\t<sourceEntries>\n"
			+ "\t\t\t\t\t\t<entry flags=\"VALUE_WORKSPACE_PATH|RESOLVED\" kind=\"sourcePath\" name=\"\"/>\n"
			+ "\t\t\t\t\t</sourceEntries>\n"
			+ "\t\t\t\t</configuration>\n"
			+ "\t\t\t</storageModule>\n"
			+ "\t\t</cconfiguration>\n"
			+ "\t</storageModule>\n"
			+ "</cproject>\n";

	private final File m_CProjectFile;
	private final String m_ProjectName;

	public GenerateProjectFile(String projectPath, String projectName) {
		m_CProjectFile = new File(projectPath, ".cproject");
		m_ProjectName = projectName;
	}

	public void UpdateFile() {
		if (m_CProjectFile.exists()) {
			return;
		}
		try {
			Files.write(m_CProjectFile.toPath(), String.format(CPROJECT, m_ProjectName).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Sets each defined-symbol option to the MCU's series and part number. */
	public void updateProjectSettingsSymbolsInfo() throws ProcessFailureException {
		ICProjectDescription des = new ICProjectDescription(m_ProjectName, m_CProjectFile);
		NodeList options = des.getDocument().getElementsByTagName("option");
		for (int i = 0; i < options.getLength(); i++) {
			Element option = (Element) options.item(i);
			if (option.getAttribute("valueType").equals("definedSymbols")) {
				while (option.hasChildNodes()) {
					option.removeChild(option.getFirstChild());
				}
				for (String symbol : new String[] { GlobalVariables.McuSeletorInfo.getSeries().toUpperCase(),
						GlobalVariables.McuSeletorInfo.getMCUPart().toUpperCase() }) {
					Element value = des.getDocument().createElement("listOptionValue");
					value.setAttribute("builtIn", "false");
					value.setAttribute("value", symbol);
					option.appendChild(value);
				}
			}
		}
		des.save();
	}
}
