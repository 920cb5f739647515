/*
 * Builds a column of ReturnValuePanel rows, one for each return value slot the user command's
 * system command allows. The constructor records the user command, gets a new system command and
 * its descriptor from it, then lays out the rows. A checked exception from either step is shown in
 * a dialog, and the panel is left with no content.
 */
package com.torrinex.aitank.gui.tank;

import com.torrinex.aitank.tank.commands.NoSuchReturnValueX;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.aitank.tank.commands.system.SystemCommand;
import com.torrinex.aitank.tank.commands.system.SystemCommandDescriptor;
import com.torrinex.aitank.tank.commands.system.SystemCommandExceptionBaseX;
import com.torrinex.gui.ExceptionDialog;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
* Handles a list of ReturnValuePanels generated for a list of
* ReturnValue objects.</p>
*/
public class ReturnValueListPanel extends JPanel
{
    protected UserCommand userCommand;
    protected SystemCommand systemCommand;
    protected SystemCommandDescriptor systemCommandDescriptor;

    /**
    * Creates a new ReturnValueListPanel.</p>
    *
    * @param userCommand The UserCommand being used.
    */
    public ReturnValueListPanel(UserCommand userCommand)
    {
        setUserCommand(userCommand);
        try
        {
            // Must run before construction, because the row count and every row's tooltip come
            // from the descriptor it sets.
            populateCommandObjects();
            constructThisPanel();
        }
        catch(SystemCommandExceptionBaseX x)
        {
            ExceptionDialog.showException(x);
        }
        catch(NoSuchReturnValueX x)
        {
            ExceptionDialog.showException(x);
        }
    }

    /**
    * Sets the userCommand.</p>
    */
    protected void setUserCommand(UserCommand newUserCommand)
    {
        userCommand = newUserCommand;
    }

    /**
    * Returns the userCommand.</p>
    */
    protected UserCommand getUserCommand()
    {
        return userCommand;
    }

    /**
    * Sets the systemCommand.</p>
    */
    protected void setSystemCommand(SystemCommand newSystemCommand)
    {
        systemCommand = newSystemCommand;
    }

    /**
    * Returns the systemCommand.</p>
    */
    protected SystemCommand getSystemCommand()
    {
        return systemCommand;
    }

    /**
    * Sets the systemCommandDescriptor.</p>
    */
    protected void setSystemCommandDescriptor(SystemCommandDescriptor newSystemCommandDescriptor)
    {
        systemCommandDescriptor = newSystemCommandDescriptor;
    }

    /**
    * Returns the systemCommandDescriptor.</p>
    */
    protected SystemCommandDescriptor getSystemCommandDescriptor()
    {
        return systemCommandDescriptor;
    }

    /**
    * Fills in objects needed for building the GUI.</p>
    */
    protected void populateCommandObjects()
        throws SystemCommandExceptionBaseX
    {
        setSystemCommand(getUserCommand().getNewSystemCommand());
        setSystemCommandDescriptor(getSystemCommand().getSystemCommandDescriptor());
    }

    /**
    * Constructs the GUI for this panel.</p>
    */
    protected void constructThisPanel()
        throws NoSuchReturnValueX
    {
        // The row count is the descriptor's maximum; for example, a maximum of 2 gives rows
        // labelled Return Value #1 and #2 for indexes 0 and 1. If getReturnValue throws partway,
        // the rows built so far stay in the inner panel, which is then never attached.
        int numberOfRows = getSystemCommandDescriptor().getMaximumReturnValues();
        ReturnValuePanel returnValuePanel;

        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(numberOfRows, 1));
        for(int i = 0; i < numberOfRows; i++)
        {
            returnValuePanel = new ReturnValuePanel(
                getUserCommand().getReturnValue(i),
                i,
                getSystemCommandDescriptor());
            panel.add(returnValuePanel);
        }

        setLayout(new BorderLayout());
        // Placing the grid at NORTH keeps the rows at their preferred height instead of stretching
        // them over the whole panel.
        add(panel, BorderLayout.NORTH);
    }
}
