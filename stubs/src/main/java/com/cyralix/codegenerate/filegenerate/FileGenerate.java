/*
 * Stand-in for the maker's code generator: writes inc/gd_config.h and src/gd_config.c from the
 * configuration. Clock lines (NAME=value) and peripheral lines (PERIPHERAL.parameter=value) become
 * defines, pin lines comments, and the code group's templates of source type "0" the body of
 * gd_config_init().
 */
package com.cyralix.codegenerate.filegenerate;

import com.cyralix.clockconfigview.utils.RCUTreeUtil;
import com.cyralix.codegenerate.codetemplate.TemplateGroupStruct;
import com.cyralix.codegenerate.codetemplate.TemplateStruct;
import com.cyralix.periconfigview.utils.GeneralPeriConfigUtil;
import com.cyralix.venustool.GlobalVariables;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileGenerate {

	private final String m_ProjectPath;
	private final String m_CodeGroup;
	private final TemplateGroupStruct m_Templates;

	public FileGenerate(String projectPath, String codeGroup, TemplateGroupStruct templates) {
		m_ProjectPath = projectPath;
		m_CodeGroup = codeGroup;
		m_Templates = templates;
	}

	public void GenerateCodeFile() {
		String title = "/* Generated for " + GlobalVariables.McuSeletorInfo.getMCUPart() + " (code group " + m_CodeGroup + ") */\n";
		StringBuilder header = new StringBuilder(title + "#ifndef GD_CONFIG_H\n#define GD_CONFIG_H\n\n");
		for (String line : (RCUTreeUtil.Serialize() + "\n" + GeneralPeriConfigUtil.Serialize()).split("\n")) {
			int eq = line.indexOf('=');
			if (eq > 0 && eq < line.length() - 1) {
				header.append("#define GD_").append(line.substring(0, eq).trim().toUpperCase().replaceAll("[^A-Z0-9]", "_"))
						.append(' ').append(line.substring(eq + 1).trim()).append('\n');
			}
		}
		header.append("\nvoid gd_config_init(void);\n\n#endif\n");

		StringBuilder source = new StringBuilder(title + "#include \"gd_config.h\"\n\n/* Pins\n");
		for (String line : GlobalVariables.Serialize().split("\n")) {
			if (!line.isBlank()) {
				source.append(" * ").append(line.trim()).append('\n');
			}
		}
		source.append(" */\nvoid gd_config_init(void)\n{\n");
		if (m_Templates != null && m_Templates.getGroups().containsKey(m_CodeGroup)) {
			for (TemplateStruct template : m_Templates.getGroups().get(m_CodeGroup).getTemplate().values()) {
				if (template.getSourceType().equals("0")) {
					source.append("    ").append(template.getText().trim()).append('\n');
				}
			}
		}
		source.append("}\n");
		write("inc" + File.separator + "gd_config.h", header.toString());
		write("src" + File.separator + "gd_config.c", source.toString());
	}

	private void write(String relativePath, String text) {
		File file = new File(m_ProjectPath, relativePath);
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
