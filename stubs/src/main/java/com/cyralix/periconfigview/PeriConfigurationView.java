/*
 * Stand-in for the maker's peripheral configuration view: the peripheral, DMA, GPIO and NVIC
 * sections as editable text.
 */
package com.cyralix.periconfigview;

import com.cyralix.periconfigview.utils.DMAConfigUtil;
import com.cyralix.periconfigview.utils.GPIOConfigUtil;
import com.cyralix.periconfigview.utils.GeneralPeriConfigUtil;
import com.cyralix.periconfigview.utils.NVICConfigUtil;
import com.cyralix.venustool.GlobalVariables;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class PeriConfigurationView {

	public static JComponent createPartControl() {
		JPanel panel = new JPanel(new GridLayout(2, 2));
		panel.add(GeneralPeriConfigUtil.Content.createArea("Peripherals (PERIPHERAL.parameter=value)"));
		panel.add(DMAConfigUtil.Content.createArea("DMA"));
		panel.add(GPIOConfigUtil.Content.createArea("GPIO"));
		panel.add(NVICConfigUtil.Content.createArea("NVIC"));
		GlobalVariables.PeriConfigViewObj = panel;
		return panel;
	}

	public static void UpdatePeriConfigPanel() {
		GeneralPeriConfigUtil.Content.refresh();
		DMAConfigUtil.Content.refresh();
		GPIOConfigUtil.Content.refresh();
		NVICConfigUtil.Content.refresh();
	}
}
