/*
 * Plain data holder for one command's allowed parameter and return-value counts and their
 * descriptions, filled through its setters. No setter checks its input, so nothing ensures that a
 * minimum stays below its maximum. The description lists are raw and are read back with String
 * casts.
 */
package com.torrinex.aitank.tank.commands.system;

import java.util.List;

public class SystemCommandDescriptor
{
    /**
     * The count fields stay 0 until their setters are called.
     */
    protected int minimumParameters;
    protected int maximumParameters;
    protected int minimumReturnValues;
    protected int maximumReturnValues;
    protected String commandDescription;
    /**
     * Raw List; getParameterDescription casts its elements to String, so it must hold only
     * strings.
     */
    protected List paramterDescriptions;
    protected List returnValueDescriptions;

    public void setMinimumParameters (final int minimumParameters)
    {
        this.minimumParameters = minimumParameters;
    }

    public int getMinimumParameters ()
    {
        return minimumParameters;
    }

    public void setMaximumParameters (final int maximumParameters)
    {
        this.maximumParameters = maximumParameters;
    }

    public int getMaximumParameters ()
    {
        return maximumParameters;
    }

    public void setMinimumReturnValues (final int minimumReturnValues)
    {
        this.minimumReturnValues = minimumReturnValues;
    }

    public int getMinimumReturnValues ()
    {
        return minimumReturnValues;
    }

    public void setMaximumReturnValues (final int maximumReturnValues)
    {
        this.maximumReturnValues = maximumReturnValues;
    }

    public int getMaximumReturnValues ()
    {
        return maximumReturnValues;
    }

    public void setCommandDescription (final String commandDescription)
    {
        this.commandDescription = commandDescription;
    }

    public String getCommandDescription ()
    {
        return commandDescription;
    }

    public void setParamterDescriptions (final List paramterDescriptions)
    {
        this.paramterDescriptions = paramterDescriptions;
    }

    public List getParamterDescriptions ()
    {
        return paramterDescriptions;
    }

    public void setReturnValueDescriptions (final List returnValueDescriptions)
    {
        this.returnValueDescriptions = returnValueDescriptions;
    }

    public List getReturnValueDescriptions ()
    {
        return returnValueDescriptions;
    }

    public String getParameterDescription(int i)
    {
        // The index is zero-based. If the list was never set this throws NullPointerException, an
        // element that is not a String throws ClassCastException, and an index out of range fails
        // as the List contract states.
        return (String) getParamterDescriptions().get (i);
    }

    public String getReturnValueDescription (int i)
    {
        // Same rules as getParameterDescription, applied to the return-value list.
        return (String) getReturnValueDescriptions().get (i);
    }
}
