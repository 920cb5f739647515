package com.torrinex.aitank.gui.tank;

import com.torrinex.aitank.tank.commands.CommandSequences;
import com.torrinex.aitank.tank.commands.DuplicateCommandSequenceX;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

/**
 * Presents a dialog that allows the entry of a new label name.
 */
public class AddLabelDialog extends JDialog implements ActionListener {

    protected static String A_OK = "com.torrinex.aitank.gui.tank.RenameTankDialog.ok";
    protected static String A_CANCEL = "com.torrinex.aitank.gui.tank.RenameTankDialog.Cancel";

    protected JTextField textField;
    protected CommandSequences commandSequences;

    public AddLabelDialog( Frame parentFrame, CommandSequences commandSequences) {
        super(parentFrame, "Cranial Tank - Add Label", true);
        setCommandSequences(commandSequences);
        constructThisDialog();
        setLocation(parentFrame.getX(), parentFrame.getY());
        pack();
    }

    protected void setCommandSequences(CommandSequences commandSequences) {
        this.commandSequences = commandSequences;
    }

    protected CommandSequences getCommandSequences() {
        return this.commandSequences;
    }

    protected void constructThisDialog() {
        // FlowLayout needs no per-component constraints, so it can be set after the components are
        // added.
        Container pane = getContentPane();
        textField = new JTextField(20);
        pane.add(textField);
        JButton button = new JButton("Add");
        button.setActionCommand(A_OK);
        button.addActionListener(this);
        pane.add(button);
        button = new JButton("Cancel");
        button.setActionCommand(A_CANCEL);
        button.addActionListener(this);
        pane.add(button);
        pane.setLayout(new FlowLayout());
    }

    /**
     * This is called by a listener when the event occurs. On "Add" the
     * entered name is added to the CommandSequences as a new entry, unless it
     * is blank or already exists.
     * 
     * @param event
     *            the event that occurred.
     */
    public void actionPerformed(ActionEvent event) {
        String actionCommand = event.getActionCommand();
        try {
            if (A_OK.equals(actionCommand)) {
                // Whitespace-only names are not added but still close the dialog, just like
                // Cancel.
                String labelName = this.textField.getText();
                if (labelName != null && labelName.trim().length() > 0)
                    getCommandSequences().newCommandSequence(labelName);
            }
            hide();
        } catch (DuplicateCommandSequenceX x) {
            // A duplicate label is not added; the dialog stays open.
        }

    }

}
