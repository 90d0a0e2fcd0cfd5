/*
 * Stand-in for the maker's middleware code generator: writes inc/gd_middleware.h with a define per
 * selected middleware, and drops from the .cproject the source entries of folders that are gone.
 */
package com.cyralix.mwcodegenerate.baseinfo;

import com.cyralix.venustool.GlobalVariables;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;
import java.util.Map;

import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MwGenerateCode {

	private static final String HEADER = "/* Middleware selection of ${part} */\n"
			+ "#ifndef GD_MIDDLEWARE_H\n"
			+ "#define GD_MIDDLEWARE_H\n"
			+ "<#list middlewares as mw>\n"
			+ "#define GD_MW_${mw?upper_case?replace(\"[^A-Z0-9]\", \"_\", \"r\")} 1\n"
			+ "</#list>\n"
			+ "#endif\n";

	public void generateProcess(String projectPath) throws IOException, TemplateException {
		Template template = new Template("gd_middleware.h", new StringReader(HEADER),
				new Configuration(Configuration.VERSION_2_3_32));
		File file = new File(projectPath, "inc" + File.separator + "gd_middleware.h");
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) {
			template.process(Map.of("part", GlobalVariables.McuSeletorInfo.getMCUPart(), "middlewares",
					GlobalVariables.lastSelectedMiddleWare), out);
		}
	}

	public static void MwUpdateCProjectFile(String projectPath) {
		try {
			ICProjectDescription des = new ICProjectDescription(new File(projectPath).getName(), new File(projectPath, ".cproject"));
			NodeList entries = des.getDocument().getElementsByTagName("entry");
			for (int i = entries.getLength() - 1; i >= 0; i--) {
				Element entry = (Element) entries.item(i);
				if (!entry.getAttribute("name").isEmpty() && !new File(projectPath, entry.getAttribute("name")).isDirectory()) {
					entry.getParentNode().removeChild(entry);
				}
			}
			des.save();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
