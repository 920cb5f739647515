package com.torrinex.aitank.tank.commands;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A model class that represents a parameter passed to a tank command.
 */
public class Parameter {

    /**
     * This property fires when the paramter value changes.
     */
    public static String P_VALUE =
        "com.torrinex.aitank.tank.commands.Paramter.Value";

    /**
     * Field initializers run before the constructor body, so this exists when the constructor
     * calls setValue. That first event reaches no listeners.
     */
    protected PropertyChangeSupport changes = new PropertyChangeSupport(this);

    /**
     * The value of the parameter.
     */
    protected String value;

    /**
     * Creates a new paramter with a blank value.
     */
    public Parameter() {
        // The default is an empty string rather than null, so isLiteral and toFormattedString work
        // on a fresh parameter.
        this("");
    }

    /**
     * Creates a new parameter.
     * @param value The parameter value.
     */
    public Parameter(final String value) {
        setValue(value);
    }

    /**
     * Sets the value.
     * @param value The value to set.
     */
    public void setValue(final String value) {
        String oldValue = getValue();

        this.value = value;
        // The event fires unless the old and new values are equal and non-null. On the first set
        // the old value is null.
        changes.firePropertyChange(P_VALUE, oldValue, getValue());
    }

    /**
     * Gets the value.
     * @return Returns the value.
     */
    public String getValue() {
        return value;
    }

    /**
     * Gets the literal value of the parameter.
     * @return The literal value of the parameter.
     * @throws ParameterFormatX The exception is thrown if the parameter
     *  is not a literal.
     */
    public String getLiteralValue() throws ParameterFormatX {
        // A lone quote has no closing quote to strip, so it holds no literal value.
        if (!isLiteral() || getValue().length() < 2) {
            throw new ParameterFormatX(
                "Attempted to get literal from non-literal: " + getValue());
        }

        String literalString = getValue();
        // The first and last characters are stripped, so "'north'" becomes "north". Only the
        // leading quote is checked.
        return literalString.substring(1, literalString.length() - 1);
    }

    /**
     * Determines if this parameter contains a literal value or a variable.
     * @return A value of true is returned if the paramter is a literal.
     *  Otherwise a value of false is returned.
     */
    public boolean isLiteral() {
        boolean isLiteral = false;
        // A value counts as a literal only if it starts with a single quote. Anything else is
        // treated as a variable name.
        if (getValue().startsWith("'")) {
            isLiteral = true;
        }
        return isLiteral;
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }

    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("Parameter [");
        buff.append("value=");
        buff.append(value);
        buff.append("]");
        return buff.toString();
    }

    /**
     * Returns the parameter as a user command string.
     * @return The parameter as a formatted string.
     */
    public String toFormattedString() {
        return getValue();
    }
}
