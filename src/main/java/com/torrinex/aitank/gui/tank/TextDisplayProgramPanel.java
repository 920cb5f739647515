package com.torrinex.aitank.gui.tank;

import com.torrinex.aitank.tank.commands.CommandSequences;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A text representation of the command sequences.   This is a read-only
 * representation of the sequence statements.
 */
public class TextDisplayProgramPanel extends JPanel {

	protected CommandSequences commandSequences;

	protected JTextArea programText;
	protected JScrollPane scrollPane;

	/**
	 * Construct a new TextDisplayProgramPanel
	 * @param commandSequences The command sequences to display.
	 */
	public TextDisplayProgramPanel(CommandSequences commandSequences) {
		super();
		setCommandSequences(commandSequences);
		// Must run before setText, which writes into the text area created here.
		constructThisPanel();
		setText();
		// Puts the view back at the first line once the text is in.
		scrollPane.getVerticalScrollBar().setValue(0);
	}

	protected void setCommandSequences(CommandSequences commandSequences) {
		this.commandSequences = commandSequences;
	}
	protected CommandSequences getCommandSequences() {
		return this.commandSequences;
	}

	protected void constructThisPanel() {
		setLayout(new BorderLayout());

		// Preferred size of 20 rows by 80 columns; the text stays read-only.
		programText = new JTextArea(20, 80);
		programText.setEditable(false);

		scrollPane = new JScrollPane(programText);

		add(scrollPane);
	}

	protected void setText() {
		programText.setText(getCommandSequences().toFormattedString());
	}
}
