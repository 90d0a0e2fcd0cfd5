/*
 * Stand-in for the maker's clock tree view: the clock section as editable text.
 */
package com.cyralix.clockconfigview;

import com.cyralix.clockconfigview.utils.RCUTreeUtil;

import javax.swing.JComponent;

public class RCUTreeView {

	private static final RCUTreeView m_Instance = new RCUTreeView();

	public static RCUTreeView getInstance() {
		return m_Instance;
	}

	public static JComponent createPartControl() {
		return RCUTreeUtil.Clock.createArea("Clock tree (NAME=value)");
	}

	public static void UpdateView() {
		RCUTreeUtil.Clock.refresh();
	}
}
