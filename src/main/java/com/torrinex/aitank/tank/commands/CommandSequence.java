package com.torrinex.aitank.tank.commands;

import com.torrinex.aitank.tank.commands.system.SystemCommandExceptionBaseX;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Contains a command sequence. Used by the tank to execute commands.
 */
public class CommandSequence {

    /**
     * The changes property change support.
     */
    protected PropertyChangeSupport changes = new PropertyChangeSupport(this);

    /**
     * This property fires when a user command is added.
     */
    public static String P_NEW_USER_COMMAND =
        "com.torrinex.aitank.tank.commands.CommandSequence.newUserCommand";

    /**
     * This property fires when a user command is deleted.
     */
    public static String P_DELETE_USER_COMMAND =
        "com.torrinex.aitank.tank.commands.CommandSequence.deleteUserCommand";

    /**
     * List of the command objects.
     */
    protected List commandSequence = new ArrayList();

    /**
     * The label associated with the command sequence.
     */
    protected String label;

    /**
     * Constructs an empty command sequence.
     */
    public CommandSequence() {
        // Nothing to do.
    }

    /**
     * Constructs an empty command sequence with the given label.
     * @param label The label for the command sequence.
     */
    public CommandSequence(final String label) {
        this();
        setLabel(label);
    }

    /**
     * Returns the label.
     * @return Returns the label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the label.
     * @param label The label to set.
     */
    public void setLabel(final String label) {
        this.label = label;
    }

    /**
     * Add a user command to the sequence.
     * @param command The command to add.
     */
    public void addUserCommand(final UserCommand command) {
        commandSequence.add(command);
        // The old value is null, so the event is never dropped as unchanged. Listeners get the
        // command but not its position.
        changes.firePropertyChange(P_NEW_USER_COMMAND, null, command);
    }

    /**
     * Adds the command to the command sequence at the given index.
     * @param index The index of the command.
     * @param command The command to add.
     */
    public void addUserCommand(final int index, final UserCommand command) {
        // The index must be from 0 to size inclusive. Otherwise ArrayList throws
        // IndexOutOfBoundsException before any event fires.
        commandSequence.add(index, command);
        changes.firePropertyChange(P_NEW_USER_COMMAND, null, command);
    }

    /**
     * Appends a new command at the end of the sequence.
     * @param commandName The name of the command to add.
     */
    public void appendCommand(final String commandName)
            throws SystemCommandExceptionBaseX {
        // An unknown command name makes the UserCommand constructor throw, so nothing is added.
        addUserCommand(new UserCommand(commandName));
    }

    /**
     * Appends a command before or after the given command.
     * @param commandName The command to add.
     * @param command The command to append before or after.
     * @param before If command should be appended before the provided command
     *  or after.
     */
    public void appendCommand(
            final String commandName,
            final UserCommand command,
            final boolean before
            ) throws NoSuchCommandX, SystemCommandExceptionBaseX {
        // UserCommand does not override equals, so this matches the same instance, not a command
        // that only looks alike. If the instance is in the list twice, the first position is used.
        int index = getCommandSequence().indexOf(command);
        if (index == -1) {
            throw new NoSuchCommandX(
                "Could not find command: " + command);
        }

        // Found the command in the sequence.
        UserCommand userCommand = new UserCommand(commandName);

        // For [A, B, C] with command B at index 1, before inserts at 1 to give [A, new, B, C].
        // After inserts at 2 to give [A, B, new, C].
        if (before) {
            addUserCommand(index, userCommand);
        } else {
            // After the command.
            addUserCommand(index + 1, userCommand);
        }
    }

    /**
     * Deletes a command from the sequence.
     * @param command The command to delete. An exception is thrown if this
     *  command is not in the sequence.
     */
    public void deleteCommand(final UserCommand command)
            throws NoSuchCommandX {
        // The membership check comes first so a missing command raises NoSuchCommandX rather than
        // being silently ignored. remove then drops only the first occurrence.
        if (!getCommandSequence().contains(command)) {
            throw new NoSuchCommandX(
                "Could not find command: " + command);
        }

        // Remove it.
        getCommandSequence().remove(command);
        // The delete event fires only after the command is gone from the list.
        changes.firePropertyChange(P_DELETE_USER_COMMAND, null, command);
    }

    /**
     * Returns the list of commands.
     * @return Returns the commandSequence.
     */
    public List getCommandSequence() {
        // This is the live list. Adding or removing through it changes the sequence but fires no
        // property change events.
        return commandSequence;
    }

    /**
     * Gets the command in the sequence at the given index.
     * @param index The index of the command.
     */
    public UserCommand getUserCommand(final int index)
            throws NoSuchCommandX {
        UserCommand command = null;
        try {
            // A negative index, or one at or past the size, is rethrown as NoSuchCommandX with the
            // original as its cause.
            command = (UserCommand) commandSequence.get(index);
        } catch (IndexOutOfBoundsException e) {
            throw new NoSuchCommandX(
                "Could get command with index: " + index, e);
        }

        return command;
    }

    /**
     * Gets the command sequence to a formatted string.
     */
    public String toFormattedString() {
        // A label "main" with one command gives "main:\n  move(...)\n". Each command line brings
        // its own two leading spaces. A null label prints as "null:".
        StringBuffer buffer = new StringBuffer();
        buffer.append(getLabel());
        buffer.append(":\n");

        Iterator iter = commandSequence.iterator();
        while (iter.hasNext()) {
            UserCommand userCommand = (UserCommand) iter.next();
            buffer.append(userCommand.toFormattedString());
            buffer.append("\n");
        }

        return buffer.toString();
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }

    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("CommandSequence [");
        buff.append("label=");
        buff.append(getLabel());
        buff.append(", commandSequence=");
        buff.append(commandSequence);
        buff.append("]");
        return buff.toString();
    }
}
