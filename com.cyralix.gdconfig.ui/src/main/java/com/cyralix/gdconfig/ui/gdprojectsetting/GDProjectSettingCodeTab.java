/*
 * Builds the Swing form for the project's code-generation options: one titled panel of three
 * library-copy radio buttons and one of four generated-file checkboxes, all placed by absolute
 * pixel bounds. The form reads and writes the static ProjectConfig held in
 * ProjectConfigUtil.ProjSCodeConf, creating it with defaults when none exists yet. The widgets are
 * filled from that config first and the change listeners are attached after, so the initial
 * setSelected calls run before any listener exists. Each listener then forces its widget back to a
 * fixed state, leaving "copy all" selected and the four checkboxes at their default values.
 */
package com.cyralix.gdconfig.ui.gdprojectsetting;

import com.cyralix.gdconfig.ui.baseinfo.ProjectConfig;
import com.cyralix.gdconfig.ui.utils.ProjectConfigUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GDProjectSettingCodeTab extends JFrame implements ActionListener{

	JPanel m_ProjSetCodeAll = new JPanel();

	/**
	 * Package-private fields so the listeners and other classes in this package can reach the
	 * widgets; no ButtonGroup is created for the radio buttons here.
	 */
	JRadioButton m_JRadioButtonCopyAll,m_JRadioButtonCopyOnly,m_JRadioButtonAddRefer;
	JCheckBox m_JCheckBoxEachPeri,m_JCheckBoxBackupPre,m_JCheckBoxKeepUserCode,m_JCheckBoxDeletePre;

	@SuppressWarnings("unused")
	public  GDProjectSettingCodeTab()
	{
		// A null layout means every child must get explicit bounds through setBounds, or it is not
		// shown.
		m_ProjSetCodeAll.setBounds(600, 200, 525, 585);
		m_ProjSetCodeAll.setLayout(null);


	//LibaryPackage Config
		JPanel m_JPanelLibary = new JPanel();
		// The panel spans y 10 to 145, and the next panel starts at y 165, leaving a 20-pixel gap;
		// its rows sit at y 20, 55 and 90, which is 35 pixels apart.
		m_JPanelLibary.setBounds(20, 10, 470,135);
		m_JPanelLibary.setLayout(null);
		m_ProjSetCodeAll.add(m_JPanelLibary);

		TitledBorder m_BorderProjSettings = new TitledBorder("GD32 Firmware Libary Package");
		m_JPanelLibary.setBorder(m_BorderProjSettings);

		m_JRadioButtonCopyAll = new JRadioButton("Copy all used libraries into the project folder");
		m_JRadioButtonCopyAll.setBounds(8, 20, 450, 25);
		m_JPanelLibary.add(m_JRadioButtonCopyAll);

		m_JRadioButtonCopyOnly = new JRadioButton("Copy only the necessary library files");
		m_JRadioButtonCopyOnly.setBounds(8, 55, 450, 25);
		m_JPanelLibary.add(m_JRadioButtonCopyOnly);

		m_JRadioButtonAddRefer = new JRadioButton("Add necessary library files as reference in the toolchain project configuration file");
		m_JRadioButtonAddRefer.setBounds(8, 90, 450, 25);
		m_JPanelLibary.add(m_JRadioButtonAddRefer);


	//Generate Files Config
		JPanel m_JPanelGeneratedFiles = new JPanel();
		// Four rows at y 20, 55, 90 and 125 with a height of 25 end at 150, inside this panel's
		// height of 160.
		m_JPanelGeneratedFiles.setBounds(20, 165, 470,160);
		m_JPanelGeneratedFiles.setLayout(null);
		m_ProjSetCodeAll.add(m_JPanelGeneratedFiles);

		TitledBorder m_BorderLinkSettings = new TitledBorder("Generated Files");
		m_JPanelGeneratedFiles.setBorder(m_BorderLinkSettings);


		m_JCheckBoxEachPeri = new JCheckBox("Each peripheral initialization outputs source and head files");
		m_JCheckBoxEachPeri.setBounds(8, 20, 450, 25);
		m_JPanelGeneratedFiles.add(m_JCheckBoxEachPeri);

		m_JCheckBoxBackupPre = new JCheckBox("Backup previously generated files when re-generating");
		m_JCheckBoxBackupPre.setBounds(8, 55, 450, 25);
		m_JPanelGeneratedFiles.add(m_JCheckBoxBackupPre);

		m_JCheckBoxKeepUserCode = new JCheckBox("Keep User Code when re-generating");
		m_JCheckBoxKeepUserCode.setBounds(8, 90, 450, 25);
		m_JPanelGeneratedFiles.add(m_JCheckBoxKeepUserCode);

		m_JCheckBoxDeletePre = new JCheckBox("Delete previously generated code when not re-generating");
		m_JCheckBoxDeletePre.setBounds(8, 125, 450, 25);
		m_JPanelGeneratedFiles.add(m_JCheckBoxDeletePre);



		// The shared config is created only on the first construction, with these defaults:
		// per-peripheral files off, backup off, keep user code on, delete previous code on, and
		// copy-all as the only selected library mode. A later tab reuses the stored values through
		// the else branch.
		if(ProjectConfigUtil.ProjSCodeConf == null){
			ProjectConfigUtil.ProjSCodeConf = new ProjectConfig();
			ProjectConfigUtil.ProjSCodeConf.SetEachPeri_GeneFiles(false);
			ProjectConfigUtil.ProjSCodeConf.SetBackupPre_GeneFiles(false);
			ProjectConfigUtil.ProjSCodeConf.SetKeepUserCode_GeneFiles(true);
			ProjectConfigUtil.ProjSCodeConf.SetDeletePre_GeneFiles(true);

			ProjectConfigUtil.ProjSCodeConf.SetCopyAll(true);
			ProjectConfigUtil.ProjSCodeConf.SetCopyOnly(false);
			ProjectConfigUtil.ProjSCodeConf.SetAddRefer(false);

			m_JCheckBoxEachPeri.setSelected(ProjectConfigUtil.ProjSCodeConf.GetEachPeri_GeneFiles());
			m_JCheckBoxBackupPre.setSelected(ProjectConfigUtil.ProjSCodeConf.GetBackupPre_GeneFiles());
			m_JCheckBoxKeepUserCode.setSelected(ProjectConfigUtil.ProjSCodeConf.GetKeepUserCode_GeneFiles());
			m_JCheckBoxDeletePre.setSelected(ProjectConfigUtil.ProjSCodeConf.GetDeletePre_GeneFiles());

			m_JRadioButtonCopyAll.setSelected(ProjectConfigUtil.ProjSCodeConf.GetCopyAll());
			m_JRadioButtonCopyOnly.setSelected(ProjectConfigUtil.ProjSCodeConf.GetCopyOnly());
			m_JRadioButtonAddRefer.setSelected(ProjectConfigUtil.ProjSCodeConf.GetAddRefer());
		}else
		{
			m_JCheckBoxEachPeri.setSelected(ProjectConfigUtil.ProjSCodeConf.GetEachPeri_GeneFiles());
			m_JCheckBoxBackupPre.setSelected(ProjectConfigUtil.ProjSCodeConf.GetBackupPre_GeneFiles());
			m_JCheckBoxKeepUserCode.setSelected(ProjectConfigUtil.ProjSCodeConf.GetKeepUserCode_GeneFiles());
			m_JCheckBoxDeletePre.setSelected(ProjectConfigUtil.ProjSCodeConf.GetDeletePre_GeneFiles());

			m_JRadioButtonCopyAll.setSelected(ProjectConfigUtil.ProjSCodeConf.GetCopyAll());
			m_JRadioButtonCopyOnly.setSelected(ProjectConfigUtil.ProjSCodeConf.GetCopyOnly());
			m_JRadioButtonAddRefer.setSelected(ProjectConfigUtil.ProjSCodeConf.GetAddRefer());
		}

		// Registered only after the widgets are filled, so the setSelected calls above do not
		// reach these listeners.
		m_JRadioButtonCopyAll.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e_CheckBox) {
				// Each of the three radio listeners stores the same group value 0 and leaves
				// copy-all selected, whichever button changed.
				ProjectConfigUtil.ProjSCodeConf.SetRadioGroupValue(0);
				m_JRadioButtonCopyAll.setSelected(true);
			}
		});
		m_JRadioButtonCopyOnly.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e_CheckBox) {
				ProjectConfigUtil.ProjSCodeConf.SetRadioGroupValue(0);
				// Any change to this button clears it again and reselects copy-all.
				m_JRadioButtonCopyOnly.setSelected(false);
				m_JRadioButtonCopyAll.setSelected(true);
			}
		});
		m_JRadioButtonAddRefer.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e_CheckBox) {
				ProjectConfigUtil.ProjSCodeConf.SetRadioGroupValue(0);
				m_JRadioButtonAddRefer.setSelected(false);
				m_JRadioButtonCopyAll.setSelected(true);
			}
		});

		// Each checkbox listener writes only the widget, not ProjSCodeConf, and resets the box to
		// the default set above (off here and for backup, on for keep-user-code and delete).
		m_JCheckBoxEachPeri.addChangeListener(new ChangeListener(){

			@Override
			public void stateChanged(ChangeEvent e_CheckBox) {
				m_JCheckBoxEachPeri.setSelected(false);

			}
		});
		m_JCheckBoxBackupPre.addChangeListener(new ChangeListener(){

			@Override
			public void stateChanged(ChangeEvent e_CheckBox) {
				m_JCheckBoxBackupPre.setSelected(false);

			}
		});
		m_JCheckBoxKeepUserCode.addChangeListener(new ChangeListener(){

			@Override
			public void stateChanged(ChangeEvent e_CheckBox) {
				m_JCheckBoxKeepUserCode.setSelected(true);

			}
		});
		m_JCheckBoxDeletePre.addChangeListener(new ChangeListener(){

			@Override
			public void stateChanged(ChangeEvent e_CheckBox) {
				m_JCheckBoxDeletePre.setSelected(true);

			}
		});
	}

	/**
	 * Has an empty body, so any action event delivered to this frame changes nothing.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
	}


}
