package com.torrinex.aitank.tank.commands;

import com.torrinex.assertion.Assertion;
import com.torrinex.logging.CategoryCache;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds the labelled command sequences of a tank.
 */
public class CommandSequences {

    /**
     * This property fires when a new command sequence is created.
     */
    public static String P_NEW_COMMAND_SEQUENCE =
        "com.torrinex.aitank.tank.commands.CommandSequences.newCommandSequence";

    /**
     * This property fires when a command sequence is removed.
     */
    public static String P_REMOVE_COMMAND_SEQUENCE =
        "com.torrinex.aitank.tank.commands.CommandSequences.removeCommandSequence";

    /**
     * The command sequences.
     */
    protected Map commandSequences;

    /**
     * The changes property change support.
     */
    protected PropertyChangeSupport changes = new PropertyChangeSupport(this);

    /**
     * Creates an empty set of command sequences.
     */
    public CommandSequences() {
        // HashMap keeps no order, so formatted output and generated XML list labels in no fixed
        // order.
        commandSequences = new HashMap();
    }


    /**
     * Gets the commandSequences.
     * @return Returns the commandSequences.
     */
    public Map getCommandSequences() {
        // This is the live map. Puts and removes made through it fire no events and skip the
        // duplicate check.
        return commandSequences;
    }

    /**
     * Creates a new named command sequence.
     * @param label The label for the new sequence of commands.
     * @return Returns the command sequence.
     */
    public CommandSequence newCommandSequence(final String label)
            throws DuplicateCommandSequenceX {

        // This logs before the null check, so a null label is logged as 'null'.
        CategoryCache.getInstance(this).debug(
            "Adding new label: '" + label + "'");

        Assertion.isNotNull(label, "Cannot create a null label");
        // Duplicates are rejected only here. putCommandSequence replaces an existing label without
        // complaint.
        if (getCommandSequences().containsKey(label)) {
            throw new DuplicateCommandSequenceX(
                "Class already has label: " + label);
        }

        // Create a command sequence and add it.
        CommandSequence commandSequence = new CommandSequence(label);
        // This goes through putCommandSequence so that P_NEW_COMMAND_SEQUENCE fires for the new
        // sequence.
        putCommandSequence(label, commandSequence);

        return commandSequence;
    }

    /**
     * Puts a command sequence in the list of commands. This is used
     * to add sequences already created during loading. Please use
     * {@link #newCommandSequence(String)} to create sequences for your tanks.
     * @param label The label of the sequence.
     * @param commandSequence The command sequence to map to the label.
     */
    public void putCommandSequence(
        final String label,
        final CommandSequence commandSequence
        ) {
        // Add the new sequence.
        commandSequences.put(label, commandSequence);
        // An existing label is overwritten and still reported as new. The replaced sequence gets
        // no remove event. The old value is null, so the event is never suppressed.
        changes.firePropertyChange(P_NEW_COMMAND_SEQUENCE, null, commandSequence);
    }

    /**
     * Removes the command with the given label from the sequence of commands.
     * @param label The label that should be removed.
     * @throws NoSuchCommandSequenceX The exception is thrown if the label is
     *  not associated with a command sequence.
     */
    public void removeCommandSequence(final String label)
            throws NoSuchCommandSequenceX {
        // Make sure that it has the label.
        if (!getCommandSequences().containsKey(label)) {
            // This is checked separately because remove returns null both for a missing label and
            // for one mapped to null.
            throw new NoSuchCommandSequenceX("No such label: " + label);
        }

        // Remove it.
        CommandSequence commandSequence =
            (CommandSequence) getCommandSequences().remove(label);
        // This fires only after the mapping has been removed.
        changes.firePropertyChange(P_REMOVE_COMMAND_SEQUENCE, null, commandSequence);
    }

    /**
     * Gets the command sequence associated with the given label.
     * @param label The label of the command sequence.
     * @return Returns the command sequence associated with the label.
     * @throws NoSuchCommandSequenceX The exception is throw if the label does
     *  not have an associated command sequence.
     */
    public CommandSequence getCommandSequence(final String label)
            throws NoSuchCommandSequenceX {
        CommandSequence commandSequence = null;

        // Get the command sequence.
        commandSequence = (CommandSequence) commandSequences.get(label);

        // A null here means the label is missing or was put with a null sequence. Both cases are
        // reported as not found.
        if (commandSequence == null) {
            throw new NoSuchCommandSequenceX(
                "Failed to find command sequence: " + label);
        }

        return commandSequence;
    }

    /**
     * Renames a command sequence.
     * @param oldLabel The old label.
     * @param newLabel The new label.
     */
    public void renameCommandSequence(
        final String oldLabel,
        final String newLabel
        ) {
        // TODO Implement this.
    }

    /**
     * Formats all command sequences to a string.
     */
    public String toFormattedString() {
        StringBuffer buffer = new StringBuffer();

        // Labels come out in HashMap iteration order, not insertion order.
        Iterator iter = labelIterator();
        while (iter.hasNext()) {
            Object label = iter.next();
            CommandSequence commandSequence =
                (CommandSequence)commandSequences.get(label);

            buffer.append(commandSequence.toFormattedString());
            buffer.append("\n");
        }

        return buffer.toString();
    }

    /**
     * Returns an iterator to iterate over the command sequence labels.
     */
    public Iterator labelIterator() {
        // This iterates the live key set. Removing through it deletes the mapping without firing
        // P_REMOVE_COMMAND_SEQUENCE.
        return commandSequences.keySet().iterator();
    }

    /**
     * Gets the label names that have a command sequence.
     */
    public Collection labelNames() {
        // This returns the live key set, not a copy. It reflects later additions and removals.
        return commandSequences.keySet();
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }

    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("CommandSequences [");
        buff.append("commandSequences=");
        buff.append(commandSequences);
        buff.append("]");
        return buff.toString();
    }

}
