package com.torrinex.aitank.gui.tank;

import com.torrinex.aitank.tank.AiTank;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

/**
* Used for renaming an AiTank data object.</p>
*/
public class RenameTankDialog extends JDialog implements
    ActionListener
{
    /**
     * Action commands for the two buttons. Only A_OK is compared in actionPerformed().
     */
    protected static String A_OK =
        "com.torrinex.aitank.gui.tank.RenameTankDialog.ok";
    protected static String A_CANCEL =
        "com.torrinex.aitank.gui.tank.RenameTankDialog.Cancel";

    protected AiTank tank;
    protected JTextField textField;

    /**
    * Creates a new RenameTankDialog.</p>
    *
    * @param parentFrame
    */
    public RenameTankDialog(Frame parentFrame, AiTank tank)
    {
        // The dialog is modal (true), and the title shows the name before renaming. tank and
        // parentFrame must be non-null.
        super(parentFrame, "Cranial Tank - Rename: " + tank.getName(), true);

        // Store references to objects we'll be needing.
        setTank(tank);

        // Do some initialization.
        constructThisDialog();
        // Placed at the parent's top-left corner. pack() runs after construction, so the size fits
        // the added components.
        setLocation(parentFrame.getX(), parentFrame.getY());
        pack();

    }

    /**
    * Sets the Tank being renamed.</p>
    */
    protected void setTank(AiTank newTank)
    {
        tank = newTank;
    }

    /**
    * Returns the Tank being renamed.</p>
    */
    protected AiTank getTank()
    {
        return tank;
    }

    /**
    * Constructs the GUI for this panel.</p>
    */
    protected void constructThisDialog()
    {
        // Get the content pane for this Dialog.
        Container contentPane = getContentPane();
        contentPane.setLayout(new FlowLayout());

        // Construct the name text field.
        textField = new JTextField(20);
        // 20 sets the preferred width in columns. The field starts empty, not with the current
        // name.
        contentPane.add(textField);

        // Construct the rename button.
        JButton button = new JButton("Rename");
        button.setActionCommand(A_OK);
        button.addActionListener(this);
        contentPane.add(button);

        // Construct the cancel button.
        button = new JButton("Cancel");
        button.setActionCommand(A_CANCEL);
        button.addActionListener(this);
        contentPane.add(button);
    }

    //
    // ActionListener
    //

    /**
    * Implementation of ActionListener interface.  Responds
    * to button actions such as: Ok, Cancel.</p>
    */
    public void actionPerformed(ActionEvent e)
    {
        String actionCommand = e.getActionCommand();

        // Any action other than A_OK, Cancel included, just closes the dialog without renaming.
        if(A_OK.equals(actionCommand))
        {
            String name = textField.getText();

            // Only attempt to rename if it isn't an empty name.
            if((name != null) && (name.length() > 0))
            {
                tank.setName(name);
            }
        }

        // If we get here, exit.
        hide();
    }
}
