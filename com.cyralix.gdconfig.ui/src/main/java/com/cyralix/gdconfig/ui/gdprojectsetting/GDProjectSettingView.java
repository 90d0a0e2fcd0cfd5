/*
 * Shows a two-tab settings dialog for the current Eclipse project. It reads from and writes to the
 * shared ProjectConfigUtil.ProjSetConf and ProjSCodeConf objects. On the first open, when
 * ProjSetConf is null, the constructor fills it with defaults, matches the selected MCU series
 * against an XML firmware catalog that node parses, and takes the project and workspace locations.
 * Pressing OK writes every field back into the shared objects. When the dialog was built with
 * Generate_Code set, OK then copies the firmware library into the project folder with
 * copyFrimwareFolder, generates code and project files, and refreshes the project before the
 * dialog closes.
 */
package com.cyralix.gdconfig.ui.gdprojectsetting;

import com.cyralix.codegenerate.filegenerate.FileGenerate;
import com.cyralix.codegenerate.projectmigrate.GenerateProjectFile;
import com.cyralix.gdconfig.ui.GdConfigPage;
import com.cyralix.gdconfig.ui.baseinfo.FirmwareStruct;
import com.cyralix.gdconfig.ui.baseinfo.FirmwaresStruct;
import com.cyralix.gdconfig.ui.baseinfo.ProjectConfig;
import com.cyralix.gdconfig.ui.baseinfo.SeriesStruct;
import com.cyralix.gdconfig.ui.utils.ProjectConfigUtil;
import com.cyralix.periconfigview.utils.PerisConfigUtil;
import com.cyralix.venustool.GeneralPathUtil;
import com.cyralix.venustool.GlobalVariables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Built entirely in the constructor. The class-level actionPerformed is empty, and each button
 * gets its own anonymous listener, which captures the local components and the Generate_Code flag.
 */
public class GDProjectSettingView extends JDialog implements ActionListener {
	
	private JPanel contentPane;
	/**
	 * Target folder for the firmware copy and code generation. The first-open branch of the
	 * constructor sets it, and the OK handler sets it again before use, so a dialog opened with an
	 * existing config still gets a value.
	 */
	String GdcFilePath = "";
	
	
	/**
	 * Create the dialog.
	 */
	public GDProjectSettingView(boolean Generate_Code){
		setTitle("Project settings");
		// Width 525 and height 680: the tab pane takes the top 585 pixels and the OK/Cancel panel
		// sits below it at y 585.
		setBounds(600, 200, 525, 680);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout, nothing is sized automatically, so every child added here or to the
		// inner panels needs its own setBounds.
		contentPane.setLayout(null);
		
		JTabbedPane tabbedPane =new JTabbedPane(JTabbedPane.TOP); //选项卡布局对象
		tabbedPane.setBounds(0, 0, 525, 585);
		contentPane.add(tabbedPane); //将选项卡布局对象置入主panel  
	
		JPanel m_ProjSettingsAll = new JPanel();
		m_ProjSettingsAll.setBounds(0, 0, 525, 580);
		m_ProjSettingsAll.setLayout(null);
	/* ================================================ Project Settings ================================================ */	
		JPanel m_JPanelSettings = new JPanel();
		m_JPanelSettings.setBounds(20, 10, 470, 245);
		m_JPanelSettings.setLayout(null);
		m_ProjSettingsAll.add(m_JPanelSettings);	
		TitledBorder m_BorderProjSettings = new TitledBorder("Project Settings");
		m_JPanelSettings.setBorder(m_BorderProjSettings);	
		/* ===================================================== Project Name Text ========================================== */
		JLabel m_JLabelProjName = new JLabel("Project Name");
		m_JLabelProjName.setBounds(8, 20, 100, 25);
		m_JPanelSettings.add(m_JLabelProjName);		
			
		JTextField m_JTextFieldProjName = new JTextField();
		m_JTextFieldProjName.setBounds(8, 45, 455, 25);
		// The name and both location fields are display-only; their text comes from ProjSetConf in
		// the constructor, and OK copies it back unchanged.
		m_JTextFieldProjName.setEnabled(false);
		m_JPanelSettings.add(m_JTextFieldProjName);			
		
		/* ===================================================== Project Folder Location Text ========================================== */
		JLabel m_JLabelProjFloderLoc = new JLabel("Project Folder Location");
		m_JLabelProjFloderLoc.setBounds(8, 75, 150, 25);
		m_JPanelSettings.add(m_JLabelProjFloderLoc);		
			
		JTextField m_JTextFieldProjFloderLoc = new JTextField();
		m_JTextFieldProjFloderLoc.setBounds(8, 100, 455, 25);
		m_JTextFieldProjFloderLoc.setEnabled(false);
		m_JPanelSettings.add(m_JTextFieldProjFloderLoc);			
		/* ===================================================== Project Location Text ========================================== */
		JLabel m_JLabelProjLoc = new JLabel("Project Location");
		m_JLabelProjLoc.setBounds(8, 130, 150, 25);
		m_JPanelSettings.add(m_JLabelProjLoc);		
			
		JTextField m_JTextFieldProjLoc = new JTextField();
		m_JTextFieldProjLoc.setBounds(8, 155, 455, 25);
		m_JTextFieldProjLoc.setEnabled(false);
		m_JPanelSettings.add(m_JTextFieldProjLoc);		
		/* ===================================================== IDE Settings ========================================== */
		JLabel m_JLabelIDE = new JLabel("IDE");
		m_JLabelIDE.setBounds(8, 185, 100, 25);
		m_JPanelSettings.add(m_JLabelIDE);		
		
		JComboBox m_JComboBoxIDE =new JComboBox();
		m_JComboBoxIDE.setBounds(8, 210, 100, 25);		
        m_JComboBoxIDE.addItem("Eclipse");               
        // Only one entry exists, so index 0 is the sole selection, matching the SetIDE(0) default
        // written on the first open.
        m_JComboBoxIDE.setEnabled(false);	
        m_JPanelSettings.add(m_JComboBoxIDE);	
	/* ================================================ Linker Settings ================================================ */		
        JPanel m_JPanelLinkSettings = new JPanel();
		m_JPanelLinkSettings.setBounds(20, 265, 470, 85);
		m_JPanelLinkSettings.setLayout(null);
		m_ProjSettingsAll.add(m_JPanelLinkSettings);	
		TitledBorder m_BorderLinkSettings = new TitledBorder("Linker Settings");
		m_JPanelLinkSettings.setBorder(m_BorderLinkSettings);	
		/* ===================================================== MinimumHeapSize Text ========================================== */
		JLabel m_JLabelHeapSize = new JLabel("Minimum Heap Size");
		m_JLabelHeapSize.setBounds(8, 20, 125, 25);
		m_JPanelLinkSettings.add(m_JLabelHeapSize);		
			
		JTextField m_JTextFieldHeapSize = new JTextField();
		m_JTextFieldHeapSize.setBounds(130, 20, 80, 25);
		// Disabled like the stack field below; the first open fills them with the hex strings
		// "0x200" and "0x400".
		m_JTextFieldHeapSize.setEnabled(false);
		m_JPanelLinkSettings.add(m_JTextFieldHeapSize);	
		/* ===================================================== MinimumStackSize Text ========================================== */
		JLabel m_JLabelStackSize = new JLabel("Minimum Stack Size");
		m_JLabelStackSize.setBounds(8, 50, 125, 25);
		m_JPanelLinkSettings.add(m_JLabelStackSize);		
			
		JTextField m_JTextFieldStackSize = new JTextField();
		m_JTextFieldStackSize.setBounds(130, 50, 80, 25);
		m_JTextFieldStackSize.setEnabled(false);
		m_JPanelLinkSettings.add(m_JTextFieldStackSize);
	/* ================================================ MCU and FirmwarePackage Settings ================================================ */		
        JPanel m_JPanelFirmwarePackage= new JPanel();
        m_JPanelFirmwarePackage.setBounds(20, 360, 470, 190);
        m_JPanelFirmwarePackage.setLayout(null);
        m_ProjSettingsAll.add(m_JPanelFirmwarePackage);	
		TitledBorder m_Borderm_JPanelFirmwarePackage = new TitledBorder("MCU and Firmware Package");
		m_JPanelFirmwarePackage.setBorder(m_Borderm_JPanelFirmwarePackage);	
		/* ===================================================== MCU Serise ========================================== */
		JLabel m_JLabelMCUSerise = new JLabel("MCU Serise");
		m_JLabelMCUSerise.setBounds(8, 20, 100, 25);
		m_JPanelFirmwarePackage.add(m_JLabelMCUSerise);		
			
		JTextField m_JTextFieldMCUSerise = new JTextField();
		m_JTextFieldMCUSerise.setBounds(8, 45, 455, 25);
		// Left enabled while the dialog is built; it is disabled at the end of the constructor
		// after its text has been set.
		m_JPanelFirmwarePackage.add(m_JTextFieldMCUSerise);	
		/* ===================================================== Firmware Package Text ========================================== */
		JLabel m_JLabelFirmPack = new JLabel("Firmware Package Name and Version");
		m_JLabelFirmPack.setBounds(8, 75, 300, 25);
		m_JPanelFirmwarePackage.add(m_JLabelFirmPack);		
			
		JTextField m_JTextFieldFirmPack = new JTextField();
		m_JTextFieldFirmPack.setBounds(8, 100, 455, 25);
		m_JTextFieldFirmPack.setEnabled(false);
		m_JPanelFirmwarePackage.add(m_JTextFieldFirmPack);	
		/* ===================================================== Use Default Firmware Location ========================================== */
		JCheckBox m_JCheckBoxDefFirm = new JCheckBox("Use Default Firmware Location");
		m_JCheckBoxDefFirm.setBounds(8, 130, 300, 25);
		// Because the checkbox is disabled, the user cannot toggle it, so its listener only reacts
		// to changes made by code.
		m_JCheckBoxDefFirm.setEnabled(false);
		m_JPanelFirmwarePackage.add(m_JCheckBoxDefFirm);	
		/* ===================================================== Default Firmware Location Text ========================================== */
		JTextField m_JTextFieldDefFirm = new JTextField();
		m_JTextFieldDefFirm.setBounds(8, 155, 370, 25);
		m_JPanelFirmwarePackage.add(m_JTextFieldDefFirm);
		/* ===================================================== Default Firmware Location Browse ========================================== */
		JButton m_JButtonFirmLocBroswse =new JButton("Browse");
		m_JButtonFirmLocBroswse.setBounds(380, 155, 82, 25);	
		m_JPanelFirmwarePackage.add(m_JButtonFirmLocBroswse);
		
		tabbedPane.addTab("Project",m_ProjSettingsAll);   
		
		/* ===================================================== Code Generator Settings ========================================== */
		GDProjectSettingCodeTab CodeTab = new GDProjectSettingCodeTab();
		tabbedPane.addTab("Code Generator",CodeTab.m_ProjSetCodeAll);   
		
	/* ================================================ Ok Cancel ================================================ */
		JPanel m_JPanelOKAndCancel = new JPanel();
		// Added to the dialog directly, not to the tab pane, so the buttons stay visible whichever
		// tab is selected.
		m_JPanelOKAndCancel.setBounds(20, 585, 470, 100);
		m_JPanelOKAndCancel.setLayout(null);
		add(m_JPanelOKAndCancel);
		
		JButton m_JButtonOK =new JButton("OK");
		m_JButtonOK.setBounds(280, 10, 82, 25);	
		m_JPanelOKAndCancel.add(m_JButtonOK);
	
		JButton m_JButtonCancel =new JButton("Cancel");
		m_JButtonCancel.setBounds(380, 10, 82, 25);	
		m_JPanelOKAndCancel.add(m_JButtonCancel);
		
		// Sets the checked state before the listener below is attached, so the listener does not
		// fire here; the next two lines give the matching disabled state by hand.
		m_JCheckBoxDefFirm.setSelected(true);
		m_JTextFieldDefFirm.setEnabled(false);
		m_JButtonFirmLocBroswse.setEnabled(false);
		
		/* ================================================ Actions ================================================ */
		/* 
		 * Use Default Firmware Location
		 */
        m_JCheckBoxDefFirm.addChangeListener(new ChangeListener() {
        	 
            // Swing calls a ChangeListener for every model change, including press and rollover,
            // not just selection. The handler only reads isSelected, so repeated calls are
            // harmless. It enables the path field and Browse button exactly when the checkbox is
            // clear.
            public void stateChanged(ChangeEvent e_CheckBox) {
            
            	if(m_JCheckBoxDefFirm.isSelected())
            	{
            		m_JTextFieldDefFirm.setEnabled(false);
            		m_JButtonFirmLocBroswse.setEnabled(false);
            	}
            	else
            	{
            		m_JTextFieldDefFirm.setEnabled(true);
            		m_JButtonFirmLocBroswse.setEnabled(true);
            	}
            	
            }
        });

        /* 
         * 确定
         */	
        m_JButtonOK.addActionListener(new ActionListener() {
           // Order matters: validate the five text fields, write every value into the shared
           // config, optionally copy firmware and generate, refresh, and only then dispose. Every
           // return on the way leaves the dialog open, yet the config values written before that
           // point stay written.
           public void actionPerformed(ActionEvent e_JButtonOK) {     	   		
        		 
	   			 // The five checks run in this order and stop at the first empty value; only an
	   			 // exact empty string is rejected, so whitespace passes.
	   			 if(m_JTextFieldProjName.getText().equals(""))//这里可以增加对代码模式和芯片类型的判空,比如选Cm4必须带有Flash FPU LL三种
	   			 {
	 	        	Object[] options = {"OK"};
	 	        	JOptionPane.showOptionDialog(null, "The project name can not be empty. Please input project name first!", 
	 	        			"Message", 
	 	        			JOptionPane.DEFAULT_OPTION, 
	 	        			JOptionPane.PLAIN_MESSAGE,
	 	        			null, 
	 	        			options, 
	 	        			options[0]);
	 	
	 	        	return; 
	   			 }	
	   			 
	   			 if(m_JTextFieldProjLoc.getText().equals(""))//这里可以增加对代码模式和芯片类型的判空,比如选Cm4必须带有Flash FPU LL三种
	   			 {
	 	        	Object[] options = {"OK"};
	 	        	JOptionPane.showOptionDialog(null, "The project location can not be empty. Please input project location first!", 
	 	        			"Message", 
	 	        			JOptionPane.DEFAULT_OPTION, 
	 	        			JOptionPane.PLAIN_MESSAGE,
	 	        			null, 
	 	        			options, 
	 	        			options[0]);
	 	
	 	        	return; 
	   			 }	
	   			 
	   			 if(m_JTextFieldProjFloderLoc.getText().equals(""))//这里可以增加对代码模式和芯片类型的判空,比如选Cm4必须带有Flash FPU LL三种
	   			 {
	 	        	Object[] options = {"OK"};
	 	        	JOptionPane.showOptionDialog(null, "The project folder location can not be empty. Please input project location first!", 
	 	        			"Message", 
	 	        			JOptionPane.DEFAULT_OPTION, 
	 	        			JOptionPane.PLAIN_MESSAGE,
	 	        			null, 
	 	        			options, 
	 	        			options[0]);
	 	
	 	        	return; 
	   			 }	
   			 
	   			 // Only emptiness is checked here; the heap and stack text is stored as typed,
	   			 // without parsing it as a number.
	   			 if(m_JTextFieldHeapSize.getText().equals(""))//这里可以增加对代码模式和芯片类型的判空,比如选Cm4必须带有Flash FPU LL三种
	   			 {
	 	        	Object[] options = {"OK"};
	 	        	JOptionPane.showOptionDialog(null, "Please input a hexadecimal number for the heap size!", 
	 	        			"Message", 
	 	        			JOptionPane.DEFAULT_OPTION, 
	 	        			JOptionPane.PLAIN_MESSAGE,
	 	        			null, 
	 	        			options, 
	 	        			options[0]);
	 	
	 	        	return; 
	   			 }	
	   			 
	   			 if(m_JTextFieldStackSize.getText().equals(""))//这里可以增加对代码模式和芯片类型的判空,比如选Cm4必须带有Flash FPU LL三种
	   			 {
	 	        	Object[] options = {"OK"};
	 	        	JOptionPane.showOptionDialog(null, "Please input a hexadecimal number for the stack size!", 
	 	        			"Message", 
	 	        			JOptionPane.DEFAULT_OPTION, 
	 	        			JOptionPane.PLAIN_MESSAGE,
	 	        			null, 
	 	        			options, 
	 	        			options[0]);
	 	
	 	        	return; 
	   			 }	
	   			 		
	   	 		 /* Firmware Library Location */		
	   			 boolean CopyFlag;

	             /*
	              *update the info Changers
	              */         		
	             IWorkspace workspace = ResourcesPlugin.getWorkspace();
			     IWorkspaceRoot root = workspace.getRoot();
			    
			     // getProject returns a handle even when no such project exists, so existence is
			     // tested later with exists() before the location is read.
			     IProject project = root.getProject(GlobalVariables.ProjectName); //获取工程   			 								         
			     
				 // The firmware copy path is not among these fields; SetCopyPath is called only
				 // while the catalog is matched on the first open, so it survives each OK
				 // unchanged.
				 ProjectConfigUtil.ProjSetConf.SetProjName(m_JTextFieldProjName.getText());				 				 				 
	             ProjectConfigUtil.ProjSetConf.SetProjLoc(m_JTextFieldProjLoc.getText());
	             ProjectConfigUtil.ProjSetConf.SetProjFolderLoc(m_JTextFieldProjFloderLoc.getText());
				 ProjectConfigUtil.ProjSetConf.SetIDE(m_JComboBoxIDE.getSelectedIndex());
				 ProjectConfigUtil.ProjSetConf.SetHeapSize(m_JTextFieldHeapSize.getText());
				 ProjectConfigUtil.ProjSetConf.SetStackSize(m_JTextFieldStackSize.getText());
				 ProjectConfigUtil.ProjSetConf.SetMCUSerise(m_JTextFieldMCUSerise.getText());
				 ProjectConfigUtil.ProjSetConf.SetFirmPack(m_JTextFieldFirmPack.getText());	
				 ProjectConfigUtil.ProjSetConf.SetFirmLoc(m_JTextFieldDefFirm.getText());
				 
				 /*
				  * Code Generator Settings
				  */
				 ProjectConfigUtil.ProjSCodeConf.SetEachPeri_GeneFiles(CodeTab.m_JCheckBoxEachPeri.isSelected());
				 ProjectConfigUtil.ProjSCodeConf.SetBackupPre_GeneFiles(CodeTab.m_JCheckBoxBackupPre.isSelected());
				 ProjectConfigUtil.ProjSCodeConf.SetKeepUserCode_GeneFiles(CodeTab.m_JCheckBoxKeepUserCode.isSelected());
				 ProjectConfigUtil.ProjSCodeConf.SetDeletePre_GeneFiles(CodeTab.m_JCheckBoxDeletePre.isSelected());
				 // The three radio buttons are stored as three separate booleans rather than one
				 // choice, so the code tab's button grouping decides that at most one is true.
				 ProjectConfigUtil.ProjSCodeConf.SetCopyAll(CodeTab.m_JRadioButtonCopyAll.isSelected());
				 ProjectConfigUtil.ProjSCodeConf.SetCopyOnly(CodeTab.m_JRadioButtonCopyOnly.isSelected());
				 ProjectConfigUtil.ProjSCodeConf.SetAddRefer(CodeTab.m_JRadioButtonAddRefer.isSelected());
				 
		         /*
		          * 需要生成代码时，复制固件库并生成代码和工程文件
		          */
		         if(Generate_Code)
		         {
		             /*
		              * 生成代码所在的路径
		              */
		        	 if(!project.exists())
		        	 {
		        		 /*定义消息框响应选项*/
		       	        Object[] options = {"OK"};
		      	        // Shown when the project named in GlobalVariables has been removed since
		      	        // the dialog opened; the handler returns before any file is touched.
		      	        JOptionPane.showOptionDialog(null, 
		      	                                     "The project path does not exist!", 
		      	        		                     "Message", 
		      	        		                     JOptionPane.DEFAULT_OPTION, 
		      	        		                     JOptionPane.PLAIN_MESSAGE,
		      	        		                     null, 
		      	        		                     options, 
		      	        		                     options[0]);
		      	        return;    
		        	 }
		        	 else
		        	 {   
		        		 // Recomputed on every generating OK. On a later open, the constructor's
		        		 // else branch never sets GdcFilePath, so without this line it would still
		        		 // be "".
		        		 GdcFilePath = project.getLocation().toOSString();
		        	 }

		        	 /* 判断配置是否合法 */	
		        	 if(ProjectConfigUtil.ProjSetConf.GetCopyPath().equals("")) {
		        		/*定义消息框响应选项*/
		      	        Object[] options = {"OK"};
		      	        // Empty when the catalog gave no copy path, because this is the only place
		      	        // it is checked before the copy.
		      	        JOptionPane.showOptionDialog(null, 
		      	                                     "The source path of the firmware library  is error!", 
		      	        		                     "Message", 
		      	        		                     JOptionPane.DEFAULT_OPTION, 
		      	        		                     JOptionPane.PLAIN_MESSAGE,
		      	        		                     null, 
		      	        		                     options, 
		      	        		                     options[0]);
		      	        return;                                     		 
		        	 }
		        	 
		        	 // Checked after the location lookup above; in practice it only fails if
		        	 // getLocation produced an empty OS string.
		        	 if(GdcFilePath.equals("")) {
		        		/*定义消息框响应选项*/
		      	        Object[] options = {"OK"};
		      	        JOptionPane.showOptionDialog(null, 
		      	                                     "The target path of the firmware library  is error!", 
		      	        		                     "Message", 
		      	        		                     JOptionPane.DEFAULT_OPTION, 
		      	        		                     JOptionPane.PLAIN_MESSAGE,
		      	        		                     null, 
		      	        		                     options, 
		      	        		                     options[0]);
		      	        return;          
		        	 }
		        	 	 
		      	     // Copies the contents of the catalog folder straight into the project folder,
		      	     // not into a new subfolder. For example, CopyPath/Lib/a.c ends up as
		      	     // project/Lib/a.c, and an existing file with the same name is overwritten.
		      	     CopyFlag =  copyFrimwareFolder(ProjectConfigUtil.ProjSetConf.GetCopyPath(), GdcFilePath);
		      	     
		      	     if(CopyFlag == false)
		      	     {	        
		         		/*定义消息框响应选项*/
		       	        Object[] options = {"OK"};
		       	        JOptionPane.showOptionDialog(null, 
		       	                                     "The source path of the firmware library or the target path of the firmware library is error!", 
		       	        		                     "Message", 
		       	        		                     JOptionPane.DEFAULT_OPTION, 
		       	        		                     JOptionPane.PLAIN_MESSAGE,
		       	        		                     null, 
		       	        		                     options, 
		       	        		                     options[0]);
		       	        return; 
		      	     }		 	        	 
		        	 
		        	 /*
		        	  * Init general and system peripheral config info
		        	  */
		        	 PerisConfigUtil.InitGeneralandSysPeriCofigInfo(); 	 		             
				    
		             /*
		              *Code generator
		              */		             						                      			 
					 FileGenerate FileGenerateObj = new FileGenerate(GdcFilePath,
							                                         GlobalVariables.McuSeletorInfo.getCodeGroup(), 
							                                         GdConfigPage.codeTemplateObj);
					 // Runs only after the firmware copy succeeded and the peripheral config was
					 // initialised, so the generator sees the copied library in the project path.
					 FileGenerateObj.GenerateCodeFile();
					 
					 /*
		              *Update the project files
		              */	
					 GenerateProjectFile GenerateProjectFileObj = new GenerateProjectFile(GdcFilePath, GlobalVariables.ProjectName);
					 // Runs after the code files exist, so the project update and the refresh
					 // below see the freshly generated files.
					 GenerateProjectFileObj.UpdateFile();
				 }
		         
		         /* 刷新当前项目下的所有资源 */	
				 if(project.exists()) { 
					 try {
						// The copy and generation write through java.io, outside the Eclipse
						// resource API. An infinite-depth refresh makes the workspace see every
						// new file and subfolder. It also runs when Generate_Code is false.
						project.refreshLocal(IResource.DEPTH_INFINITE, null);
					 } catch (CoreException e1) {
						// Wrapping the CoreException as unchecked skips dispose, so a failed
						// refresh leaves the dialog open.
						throw new RuntimeException(e1);
					 }
				 }			        
	                  
	             /*
	              * Close the project setting windows if click the button OK
	              */				 				
                 dispose();          
           }
        });

        /* 
         * 取消  Cancel
         */	
        m_JButtonCancel.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e_JButtonCancel) {     	
                 // Closes without touching ProjSetConf or ProjSCodeConf, so edits made in this
                 // dialog are lost.
                 dispose();
           }
        });
        
	    /*
		 * 从Info类中获得项目初始时的设置,或者通过默认设置
		 */     
        if (ProjectConfigUtil.ProjSetConf == null)
        {
        	// ProjSetConf is assigned before the XML is read. If the constructor returns early
        	// below, it is set back to null, so the next dialog reads the settings again.
        	ProjectConfigUtil.ProjSetConf = new ProjectConfig();
        	
        	/* 默认的设置  */
            ProjectConfigUtil.ProjSetConf.SetProjName(GlobalVariables.ProjectName);
            // First-open defaults: index 0 for the single IDE entry, and heap and stack sizes kept
            // as hex text.
            ProjectConfigUtil.ProjSetConf.SetIDE(0);
            ProjectConfigUtil.ProjSetConf.SetHeapSize("0x200");
            ProjectConfigUtil.ProjSetConf.SetStackSize("0x400");
            // The MCU field shows the part name, while the catalog search below matches on
            // getSeries, a different value from the same selector.
            ProjectConfigUtil.ProjSetConf.SetMCUSerise(GlobalVariables.McuSeletorInfo.getMCUPart());			 			 				 		
            
            /* Firmware Library Version */
		    boolean GetMCUSeriesFlag = false;       
		    // The catalog is read from mcus/mcu_firmware.xml under the resource root each time
		    // ProjSetConf has to be rebuilt.
		    String FirmwaresXmlPath =GeneralPathUtil.ResourcePath + File.separator + "mcus" + File.separator + "mcu_firmware.xml";
		    DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();//创建Factory实例		    
		    FirmwaresStruct FirmwaresInfo = new FirmwaresStruct();
		    try
		    {
			    /* 禁止加载外部实体 */
			    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			    // Turning off general and parameter external entities, external DTD loading and
			    // entity expansion means the parse reads only the catalog file itself.
			    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			    factory.setExpandEntityReferences(false);
			    DocumentBuilder builder=factory.newDocumentBuilder();//获取Builder对象
			    // A missing or malformed file throws here and goes to the catch below;
			    // GetMCUSeriesFlag is still false, so the user gets the "Target chip does not
			    // exist" message.
			    Document d=builder.parse(new File(FirmwaresXmlPath));//获取Document对象
				NodeList sList = d.getElementsByTagName("FirmwareInfo");        
				
				// getElementsByTagName returns an empty list when nothing matches. In that case
				// node adds no entries, the loops do not run, and the flag stays false.
				if (sList == null)
				{
				    System.out.print("FirmwaresInfo is Null !");
				    ProjectConfigUtil.ProjSetConf = null;
				    return; 
				}
						
			    /* Get All FirmwaresInfo Struct List  */	
				node(sList,FirmwaresInfo);
				
			    // Checks every series of every firmware entry without stopping at a match. If
			    // entries A and B both list the selected series, B's package, location and copy
			    // path overwrite A's, so the last match in file order wins.
			    for(int i=0; i<FirmwaresInfo.GetFirmwareStructList().size(); i++)
				 {		     	    
			      	for(int j=0; j<FirmwaresInfo.GetFirmwareStructList().get(i).GetSeriesStructList().size(); j++)
					{		       	
					    if (GlobalVariables.McuSeletorInfo.getSeries().equals(FirmwaresInfo.GetFirmwareStructList().get(i).GetSeriesStructList().get(j).GetMCUSeries()))
					    {							
					    	/* Get Firmware Package Name and Version */
							ProjectConfigUtil.ProjSetConf.SetFirmPack(FirmwaresInfo.GetFirmwareStructList().get(i).GetFirwarePack());	
							
							/* Get Firmware Package Location */
							ProjectConfigUtil.ProjSetConf.SetFirmLoc(GeneralPathUtil.ResourcePath + FirmwaresInfo.GetFirmwareStructList().get(i).GetFirmwareLoc());	
							
							/* Get Firmware Package Copy Path */
							ProjectConfigUtil.ProjSetConf.SetCopyPath(GeneralPathUtil.ResourcePath + FirmwaresInfo.GetFirmwareStructList().get(i).GetFirmwareCopyPath());	
							
							 GetMCUSeriesFlag = true;	
					    }		
					}			
				            					 		
				}
			}
		    catch (Exception e)
			{
				 // Errors from parsing or from a missing attribute in node land here and are only
				 // printed. The flag is set only inside the match, so such an error before any
				 // match leads to the abort below.
				 e.printStackTrace();
			}
		    
		    // Clearing ProjSetConf and returning leaves the dialog's fields empty and makes the
		    // next dialog rebuild the config from the catalog.
		    if (!GetMCUSeriesFlag)
			{
	 	        	Object[] options = {"OK"};
	 	        	JOptionPane.showOptionDialog(null, "Target chip does not exist !", 
	 	        			"Message", 
	 	        			JOptionPane.DEFAULT_OPTION, 
	 	        			JOptionPane.PLAIN_MESSAGE,
	 	        			null, 
	 	        			options, 
	 	        			options[0]);
	 	
	 	        	ProjectConfigUtil.ProjSetConf = null;
	 	        	return;  
			}
					    	   		  
		    /*
	         * Get all the folders in the current workspace。
	         */
	        IWorkspace workspace = ResourcesPlugin.getWorkspace();
		    IWorkspaceRoot root = workspace.getRoot();
		    
		    IProject project = root.getProject(GlobalVariables.ProjectName); //获取工程
		    // The same abort path as the failed catalog match: the config is dropped and no field
		    // is filled.
		    if(!project.exists())
		 	 {
		        	Object[] options = {"OK"};
		        	JOptionPane.showOptionDialog(null, "The project path does not exist!", 
		        			"Message", 
		        			JOptionPane.DEFAULT_OPTION, 
		        			JOptionPane.PLAIN_MESSAGE,
		        			null, 
		        			options, 
		        			options[0]);
		
		        	ProjectConfigUtil.ProjSetConf = null;
		        	return;    
		   	 }
		    else
		    {   
		    	GdcFilePath = project.getLocation().toOSString();
		    	// ProjLoc holds the project's own folder, and ProjFolderLoc holds the workspace
		    	// root folder that contains it.
		    	ProjectConfigUtil.ProjSetConf.SetProjLoc(GdcFilePath);
		    	ProjectConfigUtil.ProjSetConf.SetProjFolderLoc(root.getLocation().toOSString());
		    }
		    
			// Both branches fill the fields from ProjSetConf in the same order, so a field added
			// to one must be added to the other.
			m_JTextFieldProjName.setText(ProjectConfigUtil.ProjSetConf.GetProjName());
			m_JTextFieldProjLoc.setText(ProjectConfigUtil.ProjSetConf.GetProjLoc());
			m_JTextFieldProjFloderLoc.setText(ProjectConfigUtil.ProjSetConf.GetProjFolderLoc());
			m_JComboBoxIDE.setSelectedIndex(ProjectConfigUtil.ProjSetConf.GetIDE());
			m_JTextFieldHeapSize.setText(ProjectConfigUtil.ProjSetConf.GetHeapSize());
			m_JTextFieldStackSize.setText(ProjectConfigUtil.ProjSetConf.GetStackSize());
			m_JTextFieldMCUSerise.setText(ProjectConfigUtil.ProjSetConf.GetMCUSerise());
			m_JTextFieldFirmPack.setText(ProjectConfigUtil.ProjSetConf.GetFirmPack());	
			m_JTextFieldDefFirm.setText(ProjectConfigUtil.ProjSetConf.GetFirmLoc());
			
        }
        else
        {
        	/* 用户设置的配置 */
            m_JTextFieldProjName.setText(ProjectConfigUtil.ProjSetConf.GetProjName());
        	m_JTextFieldProjLoc.setText(ProjectConfigUtil.ProjSetConf.GetProjLoc());
        	m_JTextFieldProjFloderLoc.setText(ProjectConfigUtil.ProjSetConf.GetProjFolderLoc());
        	m_JComboBoxIDE.setSelectedIndex(ProjectConfigUtil.ProjSetConf.GetIDE());
        	m_JTextFieldHeapSize.setText(ProjectConfigUtil.ProjSetConf.GetHeapSize());
        	m_JTextFieldStackSize.setText(ProjectConfigUtil.ProjSetConf.GetStackSize());
        	m_JTextFieldMCUSerise.setText(ProjectConfigUtil.ProjSetConf.GetMCUSerise());
        	m_JTextFieldFirmPack.setText(ProjectConfigUtil.ProjSetConf.GetFirmPack());	
        	m_JTextFieldDefFirm.setText(ProjectConfigUtil.ProjSetConf.GetFirmLoc());
        }
        
        // Runs on every path that completes the constructor. After it, the firmware location field
        // is the only text field left for the checkbox to enable.
        m_JTextFieldMCUSerise.setEnabled(false);
        
	}//构造函数
	
	/**
	 * Builds one FirmwareStruct per element in document order, which sets the last-match-wins
	 * order in the constructor's search. Each element must carry FirmwarePack, FirmwareLoc and
	 * FirmwareCopyPath, and each child element a SeriesName; getNamedItem returns null for a
	 * missing attribute, so getNodeValue then throws NullPointerException.
	 */
	public static void node(NodeList list,FirmwaresStruct FirmwaresInfo) {
		
	    //a node list is a set of nodes list[0] is first
	    for (int i = 0; i < list.getLength(); i++) {
	    	 Node node  = list.item(i);// item(i)在node list中得到第i个节点
		     // The child list includes whitespace text nodes between elements, so the inner loop
		     // filters by node type.
		     NodeList childNodes   = node.getChildNodes(); // every node have childnode
		       
	         String FirmwarePack  = node.getAttributes().getNamedItem("FirmwarePack").getNodeValue();
	         String FirmwareLoc   = node.getAttributes().getNamedItem("FirmwareLoc").getNodeValue();
	         String FirmwareCopyPath   = node.getAttributes().getNamedItem("FirmwareCopyPath").getNodeValue();
		     FirmwareStruct FirmwareInfo    = new FirmwareStruct();	
		     FirmwareInfo.SetFirwarePack(FirmwarePack);
		     FirmwareInfo.SetFirmwareLoc(FirmwareLoc);	
		     FirmwareInfo.SetFirmwareCopyPath(FirmwareCopyPath);
		 	 			     
		     for (int j = 0; j < childNodes.getLength(); j++) { 
		     	 // Only element children count, and their tag name is not checked, so any child
		     	 // element is read as a series entry.
		     	 if (childNodes.item(j).getNodeType() == Node.ELEMENT_NODE) {
                	 String MCUSerise = childNodes.item(j).getAttributes().getNamedItem("SeriesName").getNodeValue();
                	 SeriesStruct  SeriesInfo = new SeriesStruct();
                	 SeriesInfo.SetMCUSeries(MCUSerise);
                     FirmwareInfo.PutSeriesStructList(SeriesInfo);
		     	 }
		     } 
		     
		     // Added after all series are collected, so a firmware entry with no child elements is
		     // still stored with an empty series list.
		     FirmwaresInfo.PutFirmwareStructList(FirmwareInfo); 
	    }
	}

	
	/*
	 * 复制整个文件夹内容  
	 */
	public static boolean copyFrimwareFolder(String FrimwareOldPath, String FrimwareNewPath) 
	{ 
		// Returns true only when the source can be listed and every entry, including nested
		// folders, has been copied. Any exception, such as an unreadable file, returns false;
		// files copied before the failure remain in the target.
		boolean copyResult;
		
	    try { 
	    	/*
             * Get firmware library folder list 
             */	    	
	    	File FrimwareFilelist = new File(FrimwareOldPath); 
            // list returns bare names rather than paths, so each entry's source path is rebuilt
            // from the folder path and the name.
            String[] FrimwareFile = FrimwareFilelist.list();//文件名列表   	
	    	
            /*
             * Create NewFrimwareFolderPath Folder
             */
            File FrimwareNewPathFilelist = new File(FrimwareNewPath);//创建存储固件库的文件夹
            // mkdirs returns false when the folder already exists; that result is ignored, so
            // copying into an existing project folder goes ahead.
            FrimwareNewPathFilelist.mkdirs();
            
	        File FrimwareTemp = null; 
            
	        // list() returns null when the source is not a directory or cannot be read. That case
	        // returns false, and the target folder has already been created by mkdirs.
	        if (FrimwareFile != null) {
	            for (int i = 0; i < FrimwareFile.length; i++) { 
	            	
	                // Entries that are neither regular files nor directories fail both tests below
	                // and are skipped without affecting the result.
	                FrimwareTemp = new File(FrimwareOldPath + File.separator + FrimwareFile[i]); 
	                
	                /*
                	 *Copy the file to specified directory
	                 */
	                if (FrimwareTemp.isFile()) { 
	                	// A FileOutputStream opened on an existing name truncates it, so any
	                	// earlier copy of the same file is replaced; try-with-resources closes
	                	// both streams even if a read or write throws.
	                	try (FileInputStream FrimwareNewPathInput = new FileInputStream(FrimwareTemp); 
	                	FileOutputStream FrimwareOutput = new FileOutputStream(FrimwareNewPath + 
	                			                                               File.separator + 
	                			                                               FrimwareTemp.getName())) { 
	                	// The buffer is 65536 bytes. A 100000-byte file is copied as one full
	                	// 65536-byte chunk and a final 34464-byte chunk.
	                	byte[] Frimwarebuffer = new byte[1024 * 64]; 
	                	int length;
	                	
	                    // read returns -1 at end of file, and only the bytes actually read are
	                    // written, so the last partial chunk is not padded.
	                    while ( (length = FrimwareNewPathInput.read(Frimwarebuffer)) != -1) { 
	                    	FrimwareOutput.write(Frimwarebuffer, 0, length); 
	                    } 
	                    
	                    FrimwareOutput.close(); 
	                    FrimwareNewPathInput.close(); 
	                    }
	                } 
	                
	                /*
	                 * If the Folder exists get the whole Folder
	                 */
	                if (FrimwareTemp.isDirectory()) {	                
	                	// Recursion rebuilds the same subfolder name under the target. A failed nested
	                	// copy fails this copy too.
	                	if (!copyFrimwareFolder(FrimwareOldPath + File.separator + FrimwareFile[i], 
	                			           FrimwareNewPath + File.separator + FrimwareFile[i])) {
	                		return false;
	                	}
	                } 
	            }
	            // Reached only after every entry has been handled without an early false or an
	            // exception.
	            copyResult = true;
	            
	        } else {
	        	copyResult = false;
	        	   
	        }
	    } catch (Exception e) { 
	    	// An IOException from a stream, or any other exception inside the copy, ends the whole
	    	// copy with false.
	    	copyResult = false;    
	    } 
	    
	    return copyResult;     
	}
	
	/**
	 * Required by the ActionListener interface; it is never registered as a listener, so the
	 * buttons' clicks go to their anonymous listeners instead.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
	}
	

}
