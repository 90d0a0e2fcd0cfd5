/*
 * Stand-in for the maker's template code generator: writes a template's text to its file in the
 * project, with each ${name} of the parameter map replaced by its value.
 */
package com.cyralix.codegenerate.codetemplate;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class GenerateTemplateCode {

	private final LinkedHashMap<String, Object> m_Parameters;

	public GenerateTemplateCode(TemplateStruct template, LinkedHashMap<String, Object> parameters) {
		m_Parameters = parameters;
	}

	public void generateCode(String projectPath, TemplateStruct template) {
		String text = template.getText();
		for (Map.Entry<String, Object> parameter : m_Parameters.entrySet()) {
			text = text.replace("${" + parameter.getKey() + "}", String.valueOf(parameter.getValue()));
		}
		File file = new File(projectPath, template.getFile());
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
