/*
 * Builds the parameter editor for one UserCommand. It obtains a fresh SystemCommand from the user
 * command, takes that command's descriptor, and stacks one ParameterPanel for each parameter slot
 * up to the descriptor's maximum. Any failure during these lookups is shown in an exception dialog
 * and leaves the panel empty.
 */
package com.torrinex.aitank.gui.tank;

import com.torrinex.aitank.tank.commands.NoSuchParameterX;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.aitank.tank.commands.system.SystemCommand;
import com.torrinex.aitank.tank.commands.system.SystemCommandDescriptor;
import com.torrinex.aitank.tank.commands.system.SystemCommandExceptionBaseX;
import com.torrinex.gui.ExceptionDialog;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * A panel that allows the editing in a GUI format the parameter
 * lists for a command.
 */
public class ParameterListPanel extends JPanel {

    protected UserCommand userCommand;
    protected SystemCommand systemCommand;
    protected SystemCommandDescriptor systemCommandDescriptor;

    /**
     * The order matters, because constructThisPanel reads the descriptor that
     * populateCommandObjects stores. If either step throws, nothing is added to this panel, since
     * innerPanel is added only after its loop completes.
     */
    public ParameterListPanel( UserCommand userCommand) {
        setUserCommand( userCommand);
        try {
            populateCommandObjects();
            constructThisPanel();
        } catch ( SystemCommandExceptionBaseX x) {
            ExceptionDialog.showException( x);
        } catch ( NoSuchParameterX x) {
            ExceptionDialog.showException( x);
        }
    }

    protected void setUserCommand( UserCommand command) {
        this.userCommand = command;
    }

    protected UserCommand getUserCommand() {
        return this.userCommand;
    }

    protected void setSystemCommand( SystemCommand command) {
        this.systemCommand = command;
    }

    protected SystemCommand getSystemCommand() {
        return this.systemCommand;
    }

    protected void setSystemCommandDescriptor( SystemCommandDescriptor descriptor) {
        this.systemCommandDescriptor = descriptor;
    }

    protected SystemCommandDescriptor getSystemCommandDescriptor() {
        return this.systemCommandDescriptor;
    }

    protected void populateCommandObjects() throws SystemCommandExceptionBaseX {
        UserCommand userCommand = getUserCommand();
        SystemCommand systemCommand = userCommand.getNewSystemCommand();
        setSystemCommand( systemCommand);
        SystemCommandDescriptor descriptor = systemCommand.getSystemCommandDescriptor();
        setSystemCommandDescriptor( descriptor);
    }

    /**
     * Makes one row per possible parameter, not per parameter already set. With a maximum of 3,
     * slots 0, 1 and 2 each get a ParameterPanel built from the user command's parameter at that
     * index, the index itself and the descriptor.
     */
    protected void constructThisPanel() throws NoSuchParameterX {
        int maxParams = getSystemCommandDescriptor().getMaximumParameters();
        int i = 0;
        JPanel innerPanel = new JPanel();
        innerPanel.setLayout( new GridLayout( maxParams, 1));
        for ( i = 0; i < maxParams; i++) {
            ParameterPanel panel = new ParameterPanel( 
                getUserCommand().getParameter( i), 
                i, 
                getSystemCommandDescriptor());
            innerPanel.add( panel);
        }
        // NORTH keeps the parameter rows at their preferred height.
        setLayout(new BorderLayout());
        add( innerPanel, BorderLayout.NORTH);
    }

}
