package com.cyralix.gdconfig.ui.access;

import com.cyralix.clockconfigview.utils.RCUTreeUtil;
import com.cyralix.gdconfig.ui.utils.ProjectConfigUtil;
import com.cyralix.periconfigview.utils.DMAConfigUtil;
import com.cyralix.periconfigview.utils.GPIOConfigUtil;
import com.cyralix.periconfigview.utils.GeneralPeriConfigUtil;
import com.cyralix.periconfigview.utils.NVICConfigUtil;
import com.cyralix.venustool.GlobalVariables;
import com.cyralix.venustool.TargetOSInfo;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;

/**
 * serialize the UI data to a FILE
 *
 */
public class SerializeAccess_Template extends SerializeAccess {

    static Map<String, String> MCUMap = new LinkedHashMap<String, String>();
    static int GDCFile_Version = 1;//current gdc file version information
    public static int GDCFile_Flag = 0;//invalid information flag
    
    static final String Constant_FileVersion = "FileVersion";
    static final String Constant_MCUPartNo = "MCUPartNo";
    static final String Constant_PeriAndPinContent = "PeriandPinContent";
    static final String Constant_ClockContent = "ClockContent";
    static final String Constant_PeriConfigContent = "PeriConfigContent";
    static final String Constant_DMAConfigContent = "DMAConfigContent";
    static final String Constant_GPIOConfigContent = "GPIOConfigContent";
    static final String Constant_NVICConfigContent = "NVICConfigContent";
    public static final String Constant_GDC_Warning = "Project is invalid.";

    static int Cur_GDCFile_Version = 0;//version of the gdc file being read
    
    /**
     * save the config information to gdc file
     *
     * @param m_Project - select project
     */
    public static void SerializeSave(IProject m_Project) {

        String GdcFilePath = GetGdcFilePath(m_Project);

        // use the freemarker gdc.ftl template to serialize configuration information

        Configuration configuration = null; // freemarker core class
        String Filepath = null;// template path

        try {//template path
            if (TargetOSInfo.isWindows()) {
                Filepath = FileLocator.toFileURL(Platform.getBundle("com.cyralix.gdconfig.ui").getEntry(""))
                        .getPath().substring(1).replace("/", System.getProperty("file.separator"));
                Filepath = Filepath + "templates" + System.getProperty("file.separator");
            } else if (TargetOSInfo.isLinux()) {
                Filepath = FileLocator.toFileURL(Platform.getBundle("com.cyralix.gdconfig.ui").getEntry("")).getPath()
                        .replace("/", System.getProperty("file.separator"));
                Filepath = Filepath + "templates" + System.getProperty("file.separator");
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        String templateName = "gdc.ftl";

        MCUMap.put(Constant_FileVersion, String.valueOf(GDCFile_Version));
        MCUMap.put(Constant_MCUPartNo, GlobalVariables.McuSeletorInfo.getMCUPart());
        MCUMap.put(Constant_PeriAndPinContent, GlobalVariables.Serialize());//pinout
        MCUMap.put(Constant_ClockContent, RCUTreeUtil.Serialize());//clock
        MCUMap.put(Constant_PeriConfigContent,GeneralPeriConfigUtil.Serialize());//peripheral configuration
        MCUMap.put(Constant_DMAConfigContent, DMAConfigUtil.Serialize());//DMA
        MCUMap.put(Constant_GPIOConfigContent, GPIOConfigUtil.Serialize());//GPIO
        MCUMap.put(Constant_NVICConfigContent, NVICConfigUtil.Serialize());//NVIC
        
        if (Filepath != null) {
            try {
                configuration = new Configuration(Configuration.VERSION_2_3_32);// new configuration class
                configuration.setDirectoryForTemplateLoading(new File(Filepath));// set template file path
                configuration.setDefaultEncoding("utf-8");// set default encoding as utf=8
                Template template = configuration.getTemplate(templateName);// get template
                try (Writer out = new FileWriter(new File(GdcFilePath))) { // output string
                template.process(MCUMap, out);// assign data to the model
                out.close();
                }

            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

    }

    /**
     * extract the configuration information from gdc file
     *
     * @param m_Project
     * @return 0-normal 1--Invalid gdc file 2--failed to read gdc file
     */
    public static int DeserializeExtract(IProject m_Project) {
        return DeserializeExtract(m_Project, GetGdcFilePath(m_Project));
    }

    /**
     * extract the configuration information from the given gdc file
     *
     * @param m_Project - project of the file, may be null
     * @param GdcFilePath - absolute gdc file path
     * @return 0-normal 1--Invalid gdc file 2--failed to read gdc file
     */
    public static int DeserializeExtract(IProject m_Project, String GdcFilePath) {
        // Using static methods of the Paths class to create a Path object
        Path path = Paths.get(GdcFilePath);
        // Reads all the rows in the file into a List<String>
        List<String> contentList = null;
        try {
            contentList = Files.readAllLines(path);
        } catch (IOException e) {
            GDCFile_Flag = 1;
            e.printStackTrace();
        }

        if (contentList == null) {// gdc file content info invalid
            return 2;
        }

        // integration to a whole string
        String content = String.join("\n", contentList);
        // extract the version information, MCUPartNO information and other
        // configuration information from the gdc file
        String Temp = extractValue(content, Constant_FileVersion);// version information
        if (Temp == null || Temp.equals("")) {//invalid gdc file
            return 1;
        }
        Cur_GDCFile_Version = Integer.parseInt(Temp);

        Temp = extractValue(content, Constant_MCUPartNo);//MCUPartNO information
        if (Temp == null) {//MCU information extract failed 
    		Object[] options = { "OK" };
    		JOptionPane.showOptionDialog(null, SerializeAccess_Template.Constant_GDC_Warning, "Message",
    				JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
            return 1;
        }
        //init the  Global variables with MCU 
        GlobalVariables.McuSeletorInfo.setMCUPart(Temp);
        ProjectConfigUtil.InitAllGlobalVars();//init with MCU information

        //extract configuration information
        extractContent(content);

        //Load all  Global variables info to other classes
        ProjectConfigUtil.LoadAllGlobalVars();

        return 0;
    }

    /**
     * read the version information of a gdc file
     *
     * @param gdcPath - absolute gdc file path
     * @return the FileVersion of a text gdc file, -1 when it has none (legacy file)
     */
    public static int peekFileVersion(String gdcPath) {
        try {
            String Temp = extractValue(String.join("\n", Files.readAllLines(Paths.get(gdcPath))), Constant_FileVersion);
            return (Temp == null || Temp.equals("")) ? -1 : Integer.parseInt(Temp);
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
    }

    /**
     * extract  the configuration information
     *
     * @param content- extracted sub string
     */
    private static void extractContent(String content) {
        // The regular expression matches the content of the bracketed string <>
        String pattern = "\\[<(.*?)>]\\s*([<\\s\\S>]*?)(?=\\[<|$)";
        Pattern r = Pattern.compile(pattern, Pattern.DOTALL);
        Matcher m = r.matcher(content);

        while (m.find()) {
            String header = m.group(1);// header such as [< header name  >]  contenet []
            String str = m.group(2);// content information within the header
            switch (header) {//extract the different configuration information
            case Constant_PeriAndPinContent:
                GlobalVariables.DeSerialize(str,Cur_GDCFile_Version);
                break;
            case Constant_ClockContent:
                RCUTreeUtil.DeSerialize(str,Cur_GDCFile_Version);
                break;
            case Constant_PeriConfigContent:
                GeneralPeriConfigUtil.DeSerialize(str,Cur_GDCFile_Version);
                break;
            case Constant_DMAConfigContent:
                DMAConfigUtil.DeSerialize(str,Cur_GDCFile_Version);
                break;
            case Constant_GPIOConfigContent:
                GPIOConfigUtil.DeSerialize(str,Cur_GDCFile_Version);
                break;
            case Constant_NVICConfigContent:
                NVICConfigUtil.DeSerialize(str,Cur_GDCFile_Version);
                break;
            }
        }
    }

    /**
     * extract gdc file with name string
     *
     * @param content  extracted substring
     * @param name
     * @return
     */
    private static String extractValue(String content, String name) {
        String pattern = name + "=(.*?)(?:\n|$)";// Regular expressions
        String value = null;
        Pattern r = Pattern.compile(pattern);// Regular expression pattern
        Matcher m = r.matcher(content);// get match
        if (m.find()) {
            value = m.group(1).trim();
        }
        return value;
    }

}
