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

	private static final String CPROJECT = """
			<?xml version="1.0" encoding="UTF-8" standalone="no"?>
			<?fileVersion 4.0.0?><cproject storage_type_id="org.eclipse.cdt.core.XmlProjectDescriptionStorage">
				<storageModule moduleId="org.eclipse.cdt.core.settings">
					<cconfiguration id="gd.arm.mcu.debug">
						<storageModule moduleId="cdtBuildSystem" version="4.0.0">
							<configuration artifactName="%s" name="GD ARM MCU Debug">
								<folderInfo id="gd.arm.mcu.debug.folder" name="/" resourcePath="">
									<toolChain name="GD ARM MCU Toolchain">
										<tool name="GD ARM MCU C Compiler">
											<option id="gd.arm.mcu.c.symbols" name="Defined symbols" valueType="definedSymbols"/>
										</tool>
									</toolChain>
								</folderInfo>
								<sourceEntries>
									<entry flags="VALUE_WORKSPACE_PATH|RESOLVED" kind="sourcePath" name=""/>
								</sourceEntries>
							</configuration>
						</storageModule>
					</cconfiguration>
				</storageModule>
			</cproject>
			""";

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
