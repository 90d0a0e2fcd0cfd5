/*
 * Builds the Swing side of the configuration view and runs the code generation flow for the
 * Eclipse CDT project named in GlobalVariables.ProjectName. initConfigPage fills the shared
 * TabsPanel with the Pinout tab, and with the clock and peripheral tabs when code generation is
 * supported. initConfigMenu builds the Project and Tool menus; their handlers and ClearAction
 * rebuild TabsPanel, so TabsPanel must exist before they run. onMenuItemGenerateCode parses the
 * template XML into codeTemplateObj, then calls moveFlow to copy the firmware library and generate
 * files. It then runs middleware and template generation, adds source entries and filters the
 * .cproject file. moveFlow and generateTemplateCode read codeTemplateObj, and copyFrimwareFolder
 * uses the static CopyFolderDeep counter.
 */
package com.cyralix.gdconfig.ui;

import com.cyralix.clockconfigview.RCUTreeView;
import com.cyralix.codegenerate.codetemplate.GenerateTemplateCode;
import com.cyralix.codegenerate.codetemplate.TemplateGroupStruct;
import com.cyralix.codegenerate.codetemplate.TemplateInfoStruct;
import com.cyralix.codegenerate.codetemplate.TemplateStruct;
import com.cyralix.codegenerate.filegenerate.FileGenerate;
import com.cyralix.codegenerate.generatecode.PeriCodeGen;
import com.cyralix.codegenerate.informationbasestruct.GroupStruct;
import com.cyralix.codegenerate.informationbasestruct.InfoGroupStruct;
import com.cyralix.codegenerate.informationbasestruct.InfoStruct;
import com.cyralix.codegenerate.projectmigrate.GenerateProjectFile;
import com.cyralix.codegenerate.xmlparse.CodeTemplateXMLParse;
import com.cyralix.codegenerate.xmlparse.InformationXmlParse;
import com.cyralix.conflict.ConflictCheck;
import com.cyralix.conflict.baseinfo.ConflictGroupInfo;
import com.cyralix.conflict.util.ConflictUtil;
import com.cyralix.gdconfig.ui.access.SerializeAccess_Template;
import com.cyralix.gdconfig.ui.baseinfo.FirmwareStruct;
import com.cyralix.gdconfig.ui.baseinfo.FirmwaresStruct;
import com.cyralix.gdconfig.ui.baseinfo.SeriesStruct;
import com.cyralix.gdconfig.ui.utils.ProjectConfigUtil;
import com.cyralix.mwcodegenerate.baseinfo.MwGenerateCode;
import com.cyralix.periconfigview.PeriConfigurationView;
import com.cyralix.pinoutview.PackageView;
import com.cyralix.venustool.GeneralPathUtil;
import com.cyralix.venustool.GlobalVariables;
import com.cyralix.venustool.baseinfo.generalperi.GeneralPeriVariables;

import freemarker.template.TemplateException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.settings.model.CSourceEntry;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.core.settings.model.ICSourceEntry;
import org.eclipse.cdt.core.settings.model.WriteAccessException;
import org.eclipse.cdt.core.templateengine.process.ProcessFailureException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * @brief 配置视图初始打开的页面
 */
public class GdConfigPage extends Action
{
	/**
	 * Panel that holds the menu bar; initConfigMenu creates it again on each call and returns it.
	 */
	public static JPanel MenuPane;
	/**
	 * Set only by initConfigMenu; getMenu searches it, so getMenu cannot be used before
	 * initConfigMenu has run.
	 */
	private static JMenuBar menuBar;
	/**
	 * Created by initConfigPage; the Clear and Refresh handlers and ClearAction empty and refill
	 * it, so initConfigPage must run before any of them.
	 */
	public static JPanel TabsPanel;
	/**
	 * Replaced by the parse of CodeTemplate.xml at each onMenuItemGenerateCode call, before
	 * moveFlow (through FileGenerate) and generateTemplateCode read it.
	 */
	public static TemplateGroupStruct codeTemplateObj = null;
	/**
	 * Results of the generation flow: moveFlow returns the project, firmware and copy results or
	 * MOVEFLOW_SUCESS; onMenuItemGenerateCode passes any moveFlow result other than
	 * MOVEFLOW_SUCESS through, and returns GENERATE_SUCESS once every step has finished.
	 */
	public enum GenerateCodeTips {PROJECT_NOTEXIST, FIRWARESINFO_NULL, TARGETCHIP_NOTEXIT, TARGET_FIRWARELIB_ERROR, SOURCEANDTARGET_FIRWARELIB_ERROR, MOVEFLOW_SUCESS, IS_CANCLE, GENERATE_SUCESS};
	
	/**
	 * @brief 初始化RCU Pin管脚配置视图
	 */
	public static void initConfigPage()
	{
		//插件初始化执行时，追加配置页面
		TabsPanel = new JPanel(new BorderLayout());
		
		//初始化配置选项卡
		initConfigTab();
	}
	
	/**
	 * @brief 初始化配置选项卡，包含包，时钟和外设3个页面，当切换选项卡时，利用事件监听机制调用相应处理函数，完成UI界面更新
	 * 		  包含选项卡如下：
	 * 		  1)Pinout
	 * 		  2)Clock Configuration
	 * 		  3)Configuration
	 */
	private static void initConfigTab()
	{
		//追加新的选项卡面板类
		JTabbedPane tabPanel = new JTabbedPane();
		// Builds a new tab pane on every call, so the tab order is the same after each Clear or
		// Refresh rebuild.
		tabPanel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 15));
		
		//Pinout选项卡View，面板为TabsPanel
		//注册相应View视图的画面功能
		JComponent panel1 = PackageView.createPartControl();//需要UI界面更新

		// Pinout is always added first, so it is always index 0, which the change listener relies
		// on.
		tabPanel.addTab("Pinout", null, panel1, "Pinout Config");
		
		
		// The clock and peripheral tabs exist only when code generation is supported; without them
		// only index 0 exists, so the listener's branches for indexes 1 and 2 never run.
		if(GlobalVariables.isSupportCodeGen())
		{
			//Clock Configuration选项卡View，面板为TabsPanel
			//注册相应View视图的画面功能
			JComponent panel2 = RCUTreeView.createPartControl();//需要UI界面更新
			tabPanel.addTab("Clock Configuration", null, panel2, "Clock Configuration");

			//Configuration选项卡View，面板为TabsPanel
			//注册相应View视图的画面功能
			JComponent panel3 = PeriConfigurationView.createPartControl();//需要UI界面更新
			tabPanel.addTab("Configuration", null, panel3, "Configuration");			
		}
		

		//监听到选项卡的切换操作，就要对相应选项卡的View进行更新操作，以弥补SWT和Swing相关组件控件重绘存在的缺陷
		tabPanel.addChangeListener(new ChangeListener() 
		{
	        // Chooses the refresh by the selected index, so the order of the addTab calls above
	        // fixes which view each index refreshes.
	        public void stateChanged(ChangeEvent e)
	        {
	        	//添加切换选项卡事件监听，并根据相关标志位确定是否刷新选项卡界面
	        	//如果点击外设配置选项卡
	        	if(((JTabbedPane) e.getSource()).getSelectedIndex() == 2)
	        	{
	        		// Selecting the Configuration tab refreshes the clock view as well as the
	        		// peripheral panel; the Clock tab refreshes only the clock view.
	        		RCUTreeView.UpdateView();
	        		PeriConfigurationView.UpdatePeriConfigPanel();
	        	}
	        	//如果点击中间选项卡，则更新视图
	        	else if(((JTabbedPane) e.getSource()).getSelectedIndex() ==1 )
	        	{
	        		RCUTreeView.UpdateView();
	        	}
	        	else if(((JTabbedPane) e.getSource()).getSelectedIndex() ==0 )
	        	{
	        		// Returning to Pinout refreshes the peripheral tree panel of the package view.
	        		PackageView.UpdatePeriTreePanel();
	        	}
	        }
	    });
		// Callers that rebuild the tabs call TabsPanel.removeAll first, so only one tab pane stays
		// inside the panel.
		TabsPanel.add(tabPanel, BorderLayout.CENTER);
	}

	/** 创建透视图菜单命令对应的对话框
	* @wbp.parser.entryPoint
	*/
	public static Component initConfigMenu()
	{
		// Each call makes a new panel and menu bar; the menu bar goes on the west side of the
		// panel.
		MenuPane = new JPanel(new BorderLayout());
		MenuPane.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 15));
		menuBar = new JMenuBar();
		MenuPane.add(menuBar, BorderLayout.WEST);
		
		// Menu titles paired with mnemonic letters; getMenu finds menus by exact title, so these
		// titles must match the strings passed to getMenu below.
		String[][] menus =
			{
				{ "Project", "f" },{ "Tool", "e" } 
			};
		
		for (String[] menuNameMnemonic : menus)
		{
			// createMenu takes the first character of the second string as the mnemonic.
			menuBar.add(createMenu(menuNameMnemonic[0], menuNameMnemonic[1]));
		}
		
		// getMenu returns null when no title matches, so a renamed entry in the array above would
		// make setFont throw.
		JMenu projectMenu = getMenu("Project");
		projectMenu.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 15));
		// createMenuItem attaches an empty listener; the working handler is added separately
		// below.
		JMenuItem GenerateCodeItem = createMenuItem("Generate Code", null, null, null);

		projectMenu.add(GenerateCodeItem);

		//添加主菜单运行项事件监听
		GenerateCodeItem.addActionListener( new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				// With code generation unsupported, the handler shows a modal dialog with a single
				// OK button and returns without saving.
				if(!GlobalVariables.isSupportCodeGen())
				{
					Frame frame = new Frame();
					frame.setAlwaysOnTop(true);
					Object[] options = { "OK" }; 
					JOptionPane.showOptionDialog(null, "This series of code generation features is not currently supported!", "Message", JOptionPane.DEFAULT_OPTION,JOptionPane.PLAIN_MESSAGE,null,options, options[0]); 
					return;
				}
				//保存生成代码时Template界面设置的数据
				if(GlobalVariables.ProjectName != null)
				{
			    	// Runs only when a project name is set; getProject gives a workspace handle
			    	// for that name, and SerializeSave stores the template settings for it.
			    	IWorkspace m_workspace=ResourcesPlugin.getWorkspace();    
			    	IWorkspaceRoot 	m_root = m_workspace.getRoot();
			    	IProject  m_project = m_root.getProject(GlobalVariables.ProjectName);
					SerializeAccess_Template.SerializeSave(m_project);
				}
			}
		});
		
		JMenu EditMenu = getMenu("Tool");
		EditMenu.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 15));
		JMenuItem ClearItem = createMenuItem("Clear", null, null, null);
		EditMenu.add(ClearItem);
		JMenuItem RefreshItem = createMenuItem("Refresh", null, null, null);
		EditMenu.add(RefreshItem);

		ClearItem.addActionListener( new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				Frame frame = new Frame();
				frame.setAlwaysOnTop(true);
				Object[] options = { "YES", "No" }; 
				// Option index 0 is YES; choosing No or closing the dialog gives another value, so
				// nothing is cleared.
				int res = JOptionPane.showOptionDialog(null, "Would you like to reset all the pins settings?", "Message", JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE,null,options, options[0]);
				if(res == 0)
				{
					//当插件初始化开始，需要重置一些相关静态变量数据
					GlobalVariables.isInitProject = true;
					//清空除了工程GDC文件内容以外所有全局遍历内的数据
					ProjectConfigUtil.ClearAllGlobalVars();
					
					//重置配置已经更新新的MCU引脚依赖以及外设依赖
					TabsPanel.removeAll();
					// Rebuilds the tabs so the views are created again from the cleared global
					// data.
					GdConfigPage.initConfigTab();
					// Makes Swing lay out and repaint the panel after its children were replaced.
					TabsPanel.updateUI();
				}
			}
		});
		RefreshItem.addActionListener( new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				Frame frame = new Frame();
				frame.setAlwaysOnTop(true);
				Object[] options = { "YES", "No" }; 
				int res = JOptionPane.showOptionDialog(null, "Would you like to refresh?", "Message", JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE,null,options, options[0]);
				// Refresh goes further than Clear: before ClearAllGlobalVars it drops the MCU
				// object, peripheral view object and code generation info, and empties the
				// conflict and general peripheral lists.
				if(res == 0)
				{
					//当插件初始化开始，需要重置一些相关静态变量数据
					GlobalVariables.MCUObj = null;
					ConflictUtil.PeriConflictInfos.clear();
					GlobalVariables.PeriConfigViewObj = null;
					GeneralPeriVariables.GeneralPeriParaObjectList.clear();
					PeriCodeGen.CodeGenInfoObj = null;
					//需要重新解析且仅初始化仅执行一次
					GlobalVariables.isInitProject = true;
					
					//清空除了工程GDC文件内容以外所有全局遍历内的数据
					ProjectConfigUtil.ClearAllGlobalVars();
					
					//重置配置已经更新新的MCU引脚依赖以及外设依赖
					TabsPanel.removeAll();
					GdConfigPage.initConfigTab();
					TabsPanel.updateUI();
				}
			}
		});		
		return MenuPane;
	}
	
	/**
	 * The mnemonic is the first character of the string; null skips it, and an empty string makes
	 * the index access throw.
	 */
	private static JMenu createMenu(String name, String mnemonic)
	{
		JMenu menu = new JMenu(name);
		menu.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 15));
		if (mnemonic != null)
		{
			menu.setMnemonic(mnemonic.toCharArray()[0]);
		}
		return menu;
	}
	
	/**
	 * Linear search of the menu bar by exact title; the first match is returned, and null when
	 * none matches.
	 */
	private static JMenu getMenu(String menuName)
	{
		JMenu menu = null;
		for (int i = 0; i < menuBar.getMenuCount(); i++)
		{
			menu = menuBar.getMenu(i);
			if (menu.getText().equals(menuName))
			{
				return menu;
			}
		}
		return null;
	}
	
	/**
	 * Mnemonic, icon and key stroke are optional; null skips the mnemonic and the accelerator.
	 */
	private static JMenuItem createMenuItem(String name, String mnemonic, Icon icon, KeyStroke keyStroke)
	{
		JMenuItem menuItem = new JMenuItem(name, icon);
		menuItem.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 15));
		if (mnemonic != null)
		{
			menuItem.setMnemonic(mnemonic.toCharArray()[0]);
		}
		if (keyStroke != null)
		{
			menuItem.setAccelerator(keyStroke);
		}
		// Placeholder listener; callers add their own listeners, which also run on each click.
		menuItem.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
			}
		});
		return menuItem;
	}
	
	/**
	 * @brief 用于响应运行生成代码响应事件
	 * @param monitor 进度条对象指针
	 */
	public static GenerateCodeTips onMenuItemGenerateCode(IProgressMonitor monitor)
	{
	    // Stays empty only when the project does not exist or its location string is empty, and
	    // both cases return PROJECT_NOTEXIST.
	    String GdcFilePath = "";
		String CProjectFilePath = "";
	    IWorkspace m_workspace=ResourcesPlugin.getWorkspace();    
	    IWorkspaceRoot 	m_root = m_workspace.getRoot();
	    IProject  m_project = m_root.getProject(GlobalVariables.ProjectName);	    
		if(m_project.exists())
		{
		    GdcFilePath = m_project.getLocation().toOSString();
		    if(GdcFilePath.equals(""))//选中的工程不存在
		    {
		    	return GenerateCodeTips.PROJECT_NOTEXIST;
		    }
		}
		else
		{
			return GenerateCodeTips.PROJECT_NOTEXIST;
		}
		
		codeTemplateObj = null;
		// The template XML is parsed again on every run, so edits to CodeTemplate.xml take effect
		// without a restart.
		String filePath = GeneralPathUtil.ResourcePath + "CodeTemplate" + File.separator + "CodeTemplate.xml";
		codeTemplateObj =  CodeTemplateXMLParse.parseTemplateCodeXML(filePath);
		
		// Makes sure a src folder exists under the project root before any generation step runs.
		File mainFile = new File(GdcFilePath + File.separator + "src");
		if(!mainFile.exists())
			mainFile.mkdirs();
		mainFile = new File(GdcFilePath + File.separator + "src");
		File [] mainFiles = mainFile.listFiles();
		if(mainFiles != null)
		{
			for(File mFile:mainFiles)
			{
				if(mFile.getName().equals("main.c"))
				{
				}
			}
		}
		
		//先检查.cproject文件是否存在
		boolean cprojectFlag = false;
		// Records whether .cproject existed before generation; when it did not, project files are
		// generated at the step further down.
		CProjectFilePath = GdcFilePath + File.separator + ".cproject";
		File CProjectFile = new File(CProjectFilePath);
		if(CProjectFile.exists())
			cprojectFlag = true;		

		//当前先执行move流程,并根据具体结果判断是否要继续执行生成代码流程
		GenerateCodeTips moveFlowTips = moveFlow(GdcFilePath, m_workspace, m_root, m_project);
		// moveFlow copies the firmware library and generates files; any result other than
		// MOVEFLOW_SUCESS stops the run and is returned to the caller unchanged.
		if(moveFlowTips != GenerateCodeTips.MOVEFLOW_SUCESS)//当前move流程是否成功，如果成功，才能继续进行生成代码流程
		{
			return moveFlowTips;
		}

		//然后执行Mw生成代码流程操作
		try 
		{
			// Middleware generation runs after the firmware copy; its IOException or
			// TemplateException is rethrown unchecked, so it ends the whole run.
			MwGenerateCode obj = new MwGenerateCode();
			obj.generateProcess(GdcFilePath);
		} catch (IOException e1) {
			throw new RuntimeException(e1);
		} catch (TemplateException e1) {
			throw new RuntimeException(e1);
		}			
		
		// Only for projects that had no .cproject at the start, UpdateFile produces the project
		// files for this location and name.
		if(!cprojectFlag)
		{
			String m_GdcFilePath = m_project.getLocation().toOSString();
			GenerateProjectFile GenerateProjectFileObj = new GenerateProjectFile(m_GdcFilePath, GlobalVariables.ProjectName);
			GenerateProjectFileObj.UpdateFile();
		}


		// Checked again because UpdateFile above may have created the file.
		if(CProjectFile.exists())
		{
			// Setting the flag here means the MwUpdateCProjectFile call at the end runs whenever
			// .cproject exists at this point, including one created during this run.
			cprojectFlag = true;
			//打开.cproject文件并完成wizList内容的更新
			String m_GdcFilePath = m_project.getLocation().toOSString();
			GenerateProjectFile GenerateProjectFileObj = new GenerateProjectFile(m_GdcFilePath, GlobalVariables.ProjectName);
			try {
				// A ProcessFailureException while updating symbol settings is only printed, and
				// generation continues.
				GenerateProjectFileObj.updateProjectSettingsSymbolsInfo();
			} catch (ProcessFailureException e) {
				e.printStackTrace();
			}
		}
		
		//执行代码模板生成流程
		generateTemplateCode(GdcFilePath);
		/*移动完工程完成后更新（.project）和（.cproject）文件中的相关信息*/		
		
		//响应菜单项事件后，需要更新相关的source等标签内容，以及相关的.cproject文件中的字段进行过滤操作
		
		if (m_project.exists())
		{
				try {
					      
					// Lists the names directly under the project root; each directory among them,
					// hidden ones included, gets a source entry.
					File SourceFilelist = new File(GdcFilePath);
					String[] SourceFileName = SourceFilelist.list();
					for(int i=0;i<SourceFileName.length;i++)
					{
						File SourceFile = new File(GdcFilePath + File.separator + SourceFileName[i]);
						
						//工程根目录下的所有文件夹都需要更新source entry
						if( (SourceFile.isDirectory()))
						{
							// Creates the folder in the workspace if missing and adds it as a
							// source entry unless an entry with the same last segment exists.
							UpdateSourceFolder(monitor, SourceFileName[i]);
						}	
					}
					//移除.cproject文件中.c文件对应的fileInfo节点
					SFUpdateCProjectFile(GdcFilePath);
					// The fileInfo nodes of .c files were removed just before; this extra
					// .cproject filtering runs only when the flag is set.
					if(cprojectFlag)//如果工程下本身就有.cproject文件也需要删除sourceFile buildFile tools tool字段中多余的内容
					MwGenerateCode.MwUpdateCProjectFile(GdcFilePath);
					
					//需要刷新在项目资源管理器的工程内容
					m_project.refreshLocal(IResource.DEPTH_INFINITE, null);
					
				} catch (CoreException e) {
					// Files were written with java.io, so refreshLocal over the whole depth makes
					// the workspace see them; a CoreException here is rethrown unchecked.
					throw new RuntimeException(e);
				}
		}
		return GenerateCodeTips.GENERATE_SUCESS;
	}
	
	/**
	 * @brief USER目录新建更新
	 * @param monitor 进度条对象指针
	 * @param SourcePath	源路径
	 */
	public static void UpdateSourceFolder(IProgressMonitor monitor, String SourcePath)
	{	
		//USER文件夹，先新建，立即更新.cproject文件的sourceEntries字段
	    String GdcFilePath = "";
	    // Resolves the project again by its global name rather than taking it from the caller.
	    IWorkspace m_workspace = ResourcesPlugin.getWorkspace();    
	    IWorkspaceRoot 	m_root = m_workspace.getRoot();
	    IProject  m_project = m_root.getProject(GlobalVariables.ProjectName);	    
		if(m_project.exists())
		{
			GdcFilePath = m_project.getLocation().toOSString();
		    if(GdcFilePath.equals(""))//选中的工程不存在
		    {
		    	return;
		    }
		}

		// The folder path is relative to the project, such as "src" for the project's src folder.
		IFolder Folder = m_project.getFolder(SourcePath);
		if (!Folder.exists()) 
		{
			try 
			{
				// A creation failure is only printed; addSourceEntry is still attempted for the
				// folder.
				createFolder(Folder, true, true, monitor);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}

		try 
		{
			// removeProject is true, so addEntry drops single-segment entries such as the project
			// root while adding this folder.
			addSourceEntry(m_project, Folder ,true, monitor);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		// The caller passes the same monitor for every folder, so done is called once per folder;
		// the monitor must not be null.
		monitor.done();
	}

    
    /**
	 * @brief 创建一个空的目录，父目录不存在时先逐级创建
	 * @param folder 文件夹对象
	 * @param force 是否强制创建
	 * @param local 是否为本地目录
	 * @param monitor 进度条对象指针
	 */
	public static void createFolder(IFolder folder, boolean force, boolean local,IProgressMonitor monitor) throws CoreException 
	{
		// Recurses up to the first existing ancestor, then creates folders top-down; e.g. for
		// a/b/c with none existing it creates a, then a/b, then a/b/c. Recursion stops at the
		// project, which is not an IFolder.
		if (!folder.exists()) 
		{
			IContainer parent = folder.getParent();
			if (parent instanceof IFolder) 
			{
				createFolder((IFolder) parent, force, local, null);  //外面层循环已经会调用monitor.done()，所以这里不能再次调用
			}

			folder.create(force, local, monitor);
		}
	}
	
	/**
	 * @brief 添加source Entry到.cproject文件中
	 * @param project 工程对象指针
	 * @param folder 需要添加的文件夹对象
	 * @param removeProject 	移动代码过程中，必须移除project字段，根据需求还需要移除的字段在addEntry子函数中实现
	 * @param monitor 进度条对象指针
	 */
	public static void addSourceEntry(IProject project, IFolder folder ,boolean removeProject, IProgressMonitor monitor) throws CoreException 
	{
		// Stays true unless an existing entry matches by last path segment, as in "proj/src"
		// matching the folder "src".
		boolean addEntryFlag = true;
		// Find project's description
		ICProjectDescription des = CCorePlugin.getDefault().getProjectDescription(project, true);

		// Only the two configurations named below are searched for duplicates, but a new entry is
		// added to every configuration.
		ICConfigurationDescription[] cfgs = des.getConfigurations();
		for (ICConfigurationDescription cfg : cfgs) 
		{
			String cfgName = cfg.getName();
			if(cfgName.equals("GD ARM MCU Debug") || cfgName.equals("GD RISC-V MCU Debug"))
			{
				ICSourceEntry[] entries = cfg.getSourceEntries();
				for(int i=0;i<entries.length;i++)
				{
					String SourceEntryName = entries[i].getName();
					//SourceEntryFolder0/SourceEntryFolder1/SourceEntryFolder2
					String folderName = folder.getName();
					// Takes the last "/" segment of the entry name, so entries are compared by
					// folder name alone, not by full path.
					String SourceEntryFolderName = SourceEntryName.split("/")[SourceEntryName.split("/").length-1];
					if(SourceEntryFolderName.equals(folderName))
					{
						addEntryFlag = false;
					}
				}
			}
		}

		if(addEntryFlag)
		{
			// New entry with no exclusion patterns and no flags.
			ICSourceEntry newEntry = new CSourceEntry(folder,null,0);
			addEntryToAllCfgs(des, newEntry, removeProject);				
			
			// The description is written back only when an entry was added; otherwise the project
			// settings stay untouched.
			CCorePlugin.getDefault().setProjectDescription(project, des,false,monitor);
		}
	}
	
	/**
	 * @brief 添加Entry到所有Configuration中去
	 * @param entry Entry需要添加的文件夹名称
	 * @param des Project description对象指针
	 */
	private static void addEntryToAllCfgs(ICProjectDescription des, ICSourceEntry entry, boolean removeProject) throws WriteAccessException, CoreException
	{
		ICConfigurationDescription[] cfgs = des.getConfigurations();
		for (ICConfigurationDescription cfg : cfgs) 
		{
			// Each configuration gets its own merged array; the new entry is added to all of them,
			// whatever their names.
			ICSourceEntry[] entries = cfg.getSourceEntries();
			entries = addEntry(entries, entry, removeProject);
			cfg.setSourceEntries(entries);
		}
	}

	/**
	 * @brief 对于映射结构的key，非常重要，一定要保证其唯一，不然很容易就会直接覆盖
	 * @brief 添加Entry到所有的Configuration中去
	 * @param entries		.cproject下sourceEntries需要的对象数组
	 * @param sourceEntry 	.cproject下sourceEntries需要的对象
	 * @param removeProject 工程或文件移去标志位
	 */
	private static ICSourceEntry[] addEntry(ICSourceEntry[] entries, ICSourceEntry sourceEntry, boolean removeProject) 
	{
		// A HashSet drops duplicate entries by equality, but the order of the returned entries may
		// differ from the input order.
		Set<ICSourceEntry> set = new HashSet<ICSourceEntry>();
		for (ICSourceEntry entry : entries) 
		{
			// With removeProject set, entries whose path has exactly one segment, such as the
			// project root "/P", are dropped; e.g. {"/P", "/P/src"} plus "/P/Inc" gives "/P/src"
			// and "/P/Inc".
			if (removeProject && new Path(entry.getValue()).segmentCount() == 1) 
			{
				continue;
			}
			set.add(entry);
		}
		set.add(sourceEntry);

		return set.toArray(new ICSourceEntry[set.size()]);
	}
	
	
	/**
	 * @brief 更新工程目录下的.cproject文件，移除.c文件对应的fileInfo节点
	 * @param GdcFilePath 工程路径
	 */
	public static void SFUpdateCProjectFile(String GdcFilePath)
	{
		// The file is read and then overwritten in place at the same path.
		String CProjectFilePath = GdcFilePath + File.separator + ".cproject";
		
		try {
			// Entity and external DTD loading are switched off before the file is read.
			SAXReader reader = new SAXReader();
			//禁止解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document document = reader.read(new File(CProjectFilePath));

			Element root = document.getRootElement();

			// Removes the fileInfo nodes of .c files from the parsed tree before it is written
			// out.
			FindAndRemoveSpecialFileInfoNode(root);
			
			// The whole file is written back pretty-printed in UTF-8, so its formatting can change
			// even where no node was removed.
			OutputFormat format = OutputFormat.createPrettyPrint();
			format.setEncoding("UTF-8");
			try (FileOutputStream CProjectOutput = new FileOutputStream(CProjectFilePath))
			{
			XMLWriter writer = new XMLWriter(CProjectOutput, format);
			writer.write(document);
			writer.close();
			}
			
		} catch (Exception e) {
			// Any parse, search or write error is only printed; an error before writing leaves the
			// file unchanged.
			e.printStackTrace();
		}
	}

	/**
	 * @brief 查找.c文件的fileInfo标签下的tool节点，并移除对应的fileInfo节点
	 * @param element 查询起始元素
	 */
    private static void FindAndRemoveSpecialFileInfoNode(Element element) 
    {
        // Depth-first search: any element other than tool only passes the search on to its
        // children.
        if (!"tool".equals(element.getName())) 
        {
        	for (Element child : element.elements()) 
        	{
        		FindAndRemoveSpecialFileInfoNode(child);
            }
            return;
        }

        // Check if the current element's parent is 'fileInfo' and its 'name' attribute ends with ".c"
        if (element.getParent().getName().equals("fileInfo"))	
        {
        	// A name attribute shorter than two characters or missing makes this throw;
        	// SFUpdateCProjectFile catches it and writes nothing.
        	String str = element.getParent().attribute("name").getText();
        	String lastTwoChars = str.substring(str.length() - 2);
        	// Only names ending exactly in lower-case ".c" match, so "main.c" is removed but
        	// "start.s" and "file.C" are kept.
        	if(lastTwoChars.equals(".c"))
        	{
    			// The fileInfo is removed only when it still has a parent element to remove it
    			// from.
    			if(element.getParent().getParent() != null)
    			{
    				element.getParent().getParent().remove(element.getParent());
    			}
        	}
        }
    }
    
    
	/**
	 * @brief Information画面处理函数
	 * @return 满足条件的提示信息
	 */
	public static String InformationPopup()
	{
		String resStr = "";

		// The code group selects both the Info subfolder and the only group read from
		// Information.xml.
		String McuGroup = GlobalVariables.McuSeletorInfo.getCodeGroup();
		String filePath = GeneralPathUtil.ResourcePath + "Info" + File.separator + McuGroup + File.separator +"Information.xml";
		InfoStruct infoStruct =  InformationXmlParse.parseInformationXMl(filePath);
		if(infoStruct == null)
		{
			// A missing or unparsable information file gives an empty string, meaning no tips.
			return "";
		}
		LinkedHashMap<String, GroupStruct> infoGroup = infoStruct.getGroups();
		for(String groupName:infoGroup.keySet())
		{
			GroupStruct groupStructObj = infoGroup.get(groupName);
			if(!groupName.equals(McuGroup))
			{
				continue;
			}
			Vector<InfoGroupStruct> infoGroupVector = groupStructObj.getInfoGroup();
			for(int i=0;i<infoGroupVector.size();i++)
			{
				InfoGroupStruct infoGroupStructObj = infoGroupVector.get(i);
				String tipStr = infoGroupStructObj.getTips();
				Vector<ConflictGroupInfo> conflictGroupInfoVector = infoGroupStructObj.getRelation();
				for(int j=0;j<conflictGroupInfoVector.size();j++)
				{
					// Each relation that passes the check appends the group's tip once, so two
					// passing relations put the same tip in twice.
					ConflictGroupInfo ConflictGroupObj = conflictGroupInfoVector.get(j);
					//对于依赖一定要满足（1.对应所属组；2所有的子条件OK才行）
					if(ConflictCheck.PrivilegeCheck(ConflictGroupObj.getType(), ConflictGroupObj.getConditionsList()))
					{
						// Every tip begins with a line separator, so a non-empty result starts
						// with one.
						resStr += System.lineSeparator()+tipStr;
					}
				}
			}
		}
		if(resStr.equals(""))
		{
			return resStr;
		}
		return resStr;
	}
	
	/**
	 * Uses getMCUGroup as the key, not the code group used by moveFlow and InformationPopup;
	 * codeTemplateObj must already be parsed, which onMenuItemGenerateCode does first.
	 */
	private static void generateTemplateCode(String GdcFilePath)
	{
		//1.先找到针对于Template的所有节点
		String mcuGroup = GlobalVariables.McuSeletorInfo.getMCUGroup();
		LinkedHashMap<String,TemplateInfoStruct> templateGroupMap = codeTemplateObj.getGroups();
		// An MCU group with no templates generates nothing.
		if(!templateGroupMap.containsKey(mcuGroup))
			return;
		TemplateInfoStruct templateInfoObj =  templateGroupMap.get(mcuGroup);
		LinkedHashMap<String,TemplateStruct> templateMap = templateInfoObj.getTemplate();
		for (Map.Entry<String,TemplateStruct> templateMapEntry : templateMap.entrySet())
		{
			String key = templateMapEntry.getKey();  //模板组件名字
		    TemplateStruct templateObj = templateMapEntry.getValue();
		    // Only templates whose source type is the string "1" are generated, each with a new
		    // empty parameter map.
		    if(templateObj.getSourceType().equals("1"))
		    {
		    	LinkedHashMap<String,Object> perMap = new LinkedHashMap<String,Object>();
		    	GenerateTemplateCode obj = new GenerateTemplateCode(templateObj, perMap);
		    	obj.generateCode(GdcFilePath, templateObj);	
		    }
		}
	}

	/**
	 * @brief 根据ddl动态库解析后得到MCU Pin管脚，GPIO等数据，此时需要动态解析(start_up.s等)文件，完成文件的拷贝
	 * @return 搬移流程的执行结果
	 */
	public static GenerateCodeTips moveFlow(String m_GdcFilePath, IWorkspace m_workspace, IWorkspaceRoot 	m_root, IProject m_project)
	{
		//通过解析保存了相关的数据，如固件库，样以及相关映射对象数据需要被解析
		String FirmwaresXmlPath = GeneralPathUtil.ResourcePath + File.separator + "mcus" + File.separator + "mcu_firmware.xml";
		// Set once the selected series is found in the firmware XML; without it the copy source is
		// unknown.
		boolean GetMCUSeriesFlag = false;
	    String CopyPath = "";
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		FirmwaresStruct FirmwaresInfo = new FirmwaresStruct();
		try
		{
			//禁止解析外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// Entity and external DTD loading are switched off before mcu_firmware.xml is parsed.
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			org.w3c.dom.Document d = builder.parse(new File(FirmwaresXmlPath));
			NodeList sList = d.getElementsByTagName("FirmwareInfo");
			if(sList == null)
			{
				System.out.print("FirmwaresInfo is Null !");
				return GenerateCodeTips.FIRWARESINFO_NULL;
			}
			//解析整个XML文件存入到Firmwares中
			node(sList,FirmwaresInfo);
			// No break: when a series appears under several firmware entries, the copy path of the
			// last one wins.
			for(int i=0;i<FirmwaresInfo.GetFirmwareStructList().size();i++)
			{
				for(int j=0;j<FirmwaresInfo.GetFirmwareStructList().get(i).GetSeriesStructList().size();j++)
				{
					if(GlobalVariables.McuSeletorInfo.getSeries().equals(FirmwaresInfo.GetFirmwareStructList().get(i).GetSeriesStructList().get(j).GetMCUSeries()))
					{
						CopyPath = GeneralPathUtil.ResourcePath + FirmwaresInfo.GetFirmwareStructList().get(i).GetFirmwareCopyPath();
						GetMCUSeriesFlag = true;
					}
				}
			}
		}catch(Exception e)
		{
			// A parse error is only printed; unless a series matched before it, the flow then
			// returns TARGETCHIP_NOTEXIT.
			e.printStackTrace();
		}
		
		if(!GetMCUSeriesFlag)
		{
			return GenerateCodeTips.TARGETCHIP_NOTEXIT;
		}

		if(m_project.exists())
		{
			// The path parameter is replaced by the project's own location.
			m_GdcFilePath = m_project.getLocation().toOSString();
			if(m_GdcFilePath.equals(""))//选中的工程不存在
			{
				return GenerateCodeTips.TARGET_FIRWARELIB_ERROR;
			}

			// The copy starts at depth 0, so only top-level folder names containing "example" are
			// skipped.
			CopyFolderDeep = 0;//深层拷贝Folder标志
			// Copies the firmware folder for the matched series into the project root.
			boolean CopyFlag = copyFrimwareFolder(CopyPath, m_GdcFilePath);
			if(!CopyFlag)
			{
				return GenerateCodeTips.SOURCEANDTARGET_FIRWARELIB_ERROR;
			}

			//生成最终代码
			FileGenerate FileGenerateObj = new FileGenerate(m_GdcFilePath, GlobalVariables.McuSeletorInfo.getCodeGroup(), codeTemplateObj);
			FileGenerateObj.GenerateCodeFile();
			
			return GenerateCodeTips.MOVEFLOW_SUCESS;
		}
		// Reached only when the project does not exist.
		return GenerateCodeTips.PROJECT_NOTEXIST;
	}
	
	
	/**
	 * @brief 解析MCU相关信息
	 * @param list 相关XML文件标签查找
	 * @param FirmwaresInfo 固件结构编辑后序列化
	 */
	public static void node(NodeList list,FirmwaresStruct FirmwaresInfo)
	{
		for(int i = 0;i<list.getLength();i++)
		{
			Node node = list.item(i);		
			NodeList childNodes = node.getChildNodes();//---FirmwareInfo下面的所有子标签集合
			
			//查找<FirmwareInfo>标签属性对象--FirmwareCopyPath
			String FirmwarePack = node.getAttributes().getNamedItem("FirmwarePack").getNodeValue();
			// Every FirmwareInfo element must have these three attributes; a missing one throws,
			// and moveFlow's catch ends the parse.
			String FirmwareLoc = node.getAttributes().getNamedItem("FirmwareLoc").getNodeValue();
			String FirmwareCopyPath = node.getAttributes().getNamedItem("FirmwareCopyPath").getNodeValue();
			
			FirmwareStruct FirmwareInfo = new FirmwareStruct();
			FirmwareInfo.SetFirwarePack(FirmwarePack);
			FirmwareInfo.SetFirmwareLoc(FirmwareLoc);
			FirmwareInfo.SetFirmwareCopyPath(FirmwareCopyPath);
			
			//查找<FirmwareInfo>的子标签--<Series>标签内属性对象的文本内容
			for(int j=0;j<childNodes.getLength();j++)
			{
				// Whitespace text between tags is skipped; every element child is read as a series
				// and must have a SeriesName attribute.
				if(childNodes.item(j).getNodeType() == Node.ELEMENT_NODE)//子标签中不能有空格、TAB,会认为有子元素！
				{
					//为所有的子元素Sreries标签元素赋值
					String MCUSerise = childNodes.item(j).getAttributes().getNamedItem("SeriesName").getNodeValue();
					SeriesStruct SeriesInfo = new SeriesStruct();
					SeriesInfo.SetMCUSeries(MCUSerise);
					
					FirmwareInfo.PutSeriesStructList(SeriesInfo);
				}
			}
			// Firmware entries keep document order, which makes the last match win in moveFlow.
			FirmwaresInfo.PutFirmwareStructList(FirmwareInfo);
		}
	}
	
	/**
	 * Recursion depth of copyFrimwareFolder; it is 0 at the top level, and moveFlow sets it to 0
	 * before each copy.
	 */
	public static int CopyFolderDeep = 0;
	/**
	 * @brief 完成对于新建工程下所有的固件库文件以及configure文件的拷贝操作
	 * @param FrimwareOldPath 老路径
	 * @param FrimwareNewPath 新路径
	 * @return true/false
	 */
	public static boolean copyFrimwareFolder(String FrimwareOldPath, String FrimwareNewPath) 
	{
	    try 
	    {
	        File FrimwareFilelist = new File(FrimwareOldPath);
	        String[] FrimwareFile = FrimwareFilelist.list();
	        // A missing source folder makes list() return null, so only the target folder is
	        // created and the method returns false.
	        if (FrimwareNewPath != null) 
	        {
	            (new File(FrimwareNewPath)).mkdirs();
	        }

	        // A null listing, from a missing or unreadable source folder, returns false; an empty
	        // folder copies nothing and returns true.
	        File FrimwareTemp=null;
	        if (FrimwareFile != null) 
	        {
		        for (int i = 0; i < FrimwareFile.length; i++) 
		        {
		            FrimwareTemp = new File(FrimwareOldPath + File.separator + FrimwareFile[i]);
		
	                if(FrimwareTemp.isFile())
	                {
	                	// Files whose lower-cased name contains "_flash.ld" are never copied; all
	                	// other files overwrite any file of the same name in the target.
	                	if(!FrimwareTemp.getName().toLowerCase().contains("_flash.ld"))
	                	{
	                		try (FileInputStream FrimwareNewPathInput = new FileInputStream(FrimwareTemp);
		                    FileOutputStream FrimwareOutput = new FileOutputStream(FrimwareNewPath + File.separator + FrimwareTemp.getName()))
	                		{
		                    // Copies in 64 KiB chunks (1024 << 6 = 65536 bytes).
		                    byte[] Frimwarebuffer = new byte[1024 << 6];
		                    int Frimwarelen;
		                    while ((Frimwarelen = FrimwareNewPathInput.read(Frimwarebuffer)) != -1)
		                    {
		                    	FrimwareOutput.write(Frimwarebuffer, 0, Frimwarelen);
		                    }
		                    FrimwareOutput.flush();
		                    FrimwareOutput.close();
		                    FrimwareNewPathInput.close();
		                    }
	                	}
	                }
	                //深层次拷贝由于时间过程，所以直接过滤examples例程
                	if((FrimwareTemp.isDirectory() && CopyFolderDeep == 0 && !FrimwareTemp.getName().toLowerCase().contains("example")) || (FrimwareTemp.isDirectory() && CopyFolderDeep != 0) )
                	{
                		// At depth 0 folders whose name contains "example" in any case are
                		// skipped; deeper ones are always copied, so "Lib/Examples" is copied but
                		// a top-level "Examples" is not.
                		CopyFolderDeep++;//深层拷贝标志
	                	// A failed subfolder copy fails this copy too; the counter is lowered
	                	// first.
	                	boolean SubCopyFlag = copyFrimwareFolder(FrimwareOldPath + File.separator + FrimwareFile[i], FrimwareNewPath + File.separator + FrimwareFile[i]);//如果是子文件夹
	                	CopyFolderDeep--;
	                	if(!SubCopyFlag)
	                		return false;
                	}
	            }
	        }
	        else
	        {
	        	return false;
	        }

	    } catch (Exception e)
	    {
	        // Any exception during the copy makes the whole copy report false, and files already
	        // copied stay in place.
	        return false;
	    }
	    return true;
	}
	
	/**
	 * @brief 清空按键动作函数
	 */
	public static void ClearAction()
	{
		//初始化插件时，需要重置一些相关静态变量数据
		GlobalVariables.isDirtyFlag = true;
		
		//不需要重新解析且仅初始化仅执行一次
		GlobalVariables.isInitProject = true;
		
		// Clears only user configuration data, unlike the Clear menu item, which calls
		// ClearAllGlobalVars; the tabs are then rebuilt, so TabsPanel must already exist.
		ProjectConfigUtil.ClearUserConfigVars();
		//重置配置已经更新新的MCU引脚依赖以及外设依赖
		TabsPanel.removeAll();
		GdConfigPage.initConfigTab();
		TabsPanel.updateUI();
	}	
}
