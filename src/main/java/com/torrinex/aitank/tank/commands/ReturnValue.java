package com.torrinex.aitank.tank.commands;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A model class that names the tank memory slot a command writes its result to.
 */
public class ReturnValue {

    /**
     * This property fires when the return value name changes.
     */
    public static String P_NAME =
        "com.torrinex.aitank.tank.commands.ReturnValue.Name";

    protected PropertyChangeSupport changes = new PropertyChangeSupport(this);

    /**
     * The name of the memory slot.
     */
    protected String name = "";

    /**
     * Sets the name.
     * @param name The name to set.
     */
    public void setName(final String name) {
        String oldName = getName();

        this.name = name;
        changes.firePropertyChange(P_NAME, oldName, getName());
    }

    /**
     * Gets the name.
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }

    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("ReturnValue [");
        buff.append("name=");
        buff.append(name);
        buff.append("]");
        return buff.toString();
    }

    /**
     * Returns the return value as a user command string.
     * @return The return value as a formatted string.
     */
    public String toFormattedString() {
        return getName();
    }
}
