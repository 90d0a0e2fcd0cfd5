/*
 * Part of the stand-ins for the maker's configuration plug-ins: the text of one configuration
 * section as its owner class keeps it, and the editable text area that the views show of it.
 */
package com.cyralix.venustool;

import java.awt.Font;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SectionText {

	private String m_Text = "";
	private JTextArea m_Area;
	private boolean m_Updating;

	public String get() {
		return m_Text;
	}

	public void set(String text) {
		m_Text = text == null ? "" : text.trim();
	}

	public void clear() {
		set("");
	}

	public void write(ObjectOutputStream out) throws IOException {
		out.writeObject(m_Text);
	}

	public void read(ObjectInputStream in) throws IOException, ClassNotFoundException {
		set((String) in.readObject());
	}

	/** A new editable view of the text; an edit stores the text and marks the project dirty. */
	public JComponent createArea(String title) {
		m_Area = new JTextArea(m_Text);
		m_Area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 14));
		m_Area.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				edited();
			}

			public void removeUpdate(DocumentEvent e) {
				edited();
			}

			public void changedUpdate(DocumentEvent e) {
				edited();
			}
		});
		JScrollPane pane = new JScrollPane(m_Area);
		pane.setBorder(new TitledBorder(title));
		return pane;
	}

	/** Shows the stored text in the last view made, without marking the project dirty. */
	public void refresh() {
		if (m_Area != null && !m_Area.getText().trim().equals(m_Text)) {
			m_Updating = true;
			m_Area.setText(m_Text);
			m_Updating = false;
		}
	}

	private void edited() {
		if (!m_Updating) {
			set(m_Area.getText());
			GlobalVariables.isDirtyFlag = true;
		}
	}
}
