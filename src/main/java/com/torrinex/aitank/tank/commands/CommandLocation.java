package com.torrinex.aitank.tank.commands;

/**
 * Holds command location data.
 */
public class CommandLocation {

    /**
     * The commands label.
     */
    protected String label;

    /**
     * The index of the command in the labels list of commands.
     */
    protected int commandInLabel;

    /**
     * Creates a new command location.
     * @param label The commands label.
     * @param commandInLabel The index within the labels command list.
     */
    public CommandLocation(final String label, final int commandInLabel) {
        // The setters are protected, so only this package and subclasses can move a location once
        // it is built.
        setLabel(label);
        setCommandInLabel(commandInLabel);
    }

    /**
     * Sets the the label.
     * @param label The label to set.
     */
    protected void setLabel(final String label) {
        this.label = label;
    }

    /**
     * Gets the label.
     * @return Returns the label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the commandInLabel.
     * @param commandInLabel The commandInLabel to set.
     */
    protected void setCommandInLabel(final int commandInLabel) {
        this.commandInLabel = commandInLabel;
    }

    /**
     * Gets the commandInLabel.
     * @return Returns the commandInLabel.
     */
    public int getCommandInLabel() {
        // This index is never checked against the length of the label's command list.
        return commandInLabel;
    }
}
