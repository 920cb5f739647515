package com.torrinex.aitank.tank.commands;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.TankDestroyedX;
import com.torrinex.aitank.tank.commands.system.NoSuchSystemCommandX;
import com.torrinex.aitank.tank.commands.system.SystemCommand;
import com.torrinex.aitank.tank.commands.system.SystemCommandDescriptor;
import com.torrinex.aitank.tank.commands.system.SystemCommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.system.SystemCommandFactory;
import com.torrinex.aitank.tank.commands.system.SystemCommandLoadErrorX;
import com.torrinex.logging.CategoryCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a single parsed command.
 */
public class UserCommand {

    /**
     * Parameter list.
     */
    protected List parameterList = new ArrayList();

    /**
     * Return values.
     */
    protected List returnList = new ArrayList();

    /**
     * The name of the command.
     */
    protected String commandName;

    /**
     * The current executer of the command.
     */
    SystemCommand systemCommand;

    /**
     * Constructs an empty command.
     */
    public UserCommand() {
        // Nada
    }

    /**
     * Constructs a new system command.
     * @param commandName The name of the command to create.
     * @throws NoSuchSystemCommandX The exception is thrown if the command does
     *  not exist.
     * @throws SystemCommandLoadErrorX The exception is thrown if an error
     *  occurred in loading the command.
     */
    public UserCommand(String commandName)
        throws NoSuchSystemCommandX, SystemCommandLoadErrorX {
        this();
        setCommandName(commandName);

        // The system command is loaded only to read its descriptor. An unknown or unloadable name
        // throws here, so no UserCommand is built.
        SystemCommandDescriptor descriptor =
            SystemCommandFactory.getSystemCommand(getCommandName())
            .getSystemCommandDescriptor();

        // Add the maximum parameters.
        int parameterCount = descriptor.getMaximumParameters();
        // Blank slots are created up to the descriptor's maximums. With at most 2 parameters and 1
        // return value, this gives parameters ["", ""] and one blank ReturnValue.
        for (int x = 0; x < parameterCount; x++) {
            addParameter(new Parameter());
        }

        // Add the maximum result values.
        int returnValueCount = descriptor.getMaximumReturnValues();
        for (int x = 0; x < returnValueCount; x++) {
            addReturn(new ReturnValue());
        }
    }

    /**
     * Gets the list of the parameters for the command.
     * @return Returns the parameterList.
     */
    public List getParameterList() {
        return parameterList;
    }

    /**
     * Gets the list of the return values for the command.
     * @return Returns the returnList.
     */
    public List getReturnValueList() {
        return returnList;
    }

    /**
     * Adds a parameter to the parameter list.
     * @param parameter The parameter to add.
     */
    public void addParameter(final Parameter parameter) {
        // There is no check against the descriptor maximum, so more parameters than it allows can
        // be added.
        parameterList.add(parameter);
    }

    /**
     * Gets a parameter at the given location.
     * @param index The location of the parameter.
     */
    public Parameter getParameter(final int index)
            throws NoSuchParameterX {
        Parameter parameter = null;
        try {
            // A negative index, or one at or past the size, becomes NoSuchParameterX with the
            // original as its cause.
            parameter = (Parameter) parameterList.get(index);
        } catch (IndexOutOfBoundsException e) {
            throw new NoSuchParameterX(
                "No paramter: " + index, e);
        }

        return parameter;
    }

    /**
     * Gets a return value at the given location.
     * @param index The location of the return value.
     */
    public ReturnValue getReturnValue(final int index)
            throws NoSuchReturnValueX {
        ReturnValue returnValue = null;
        try {
            // A negative index, or one at or past the size, becomes NoSuchReturnValueX with the
            // original as its cause.
            returnValue = (ReturnValue) returnList.get(index);
        } catch (IndexOutOfBoundsException e) {
            throw new NoSuchReturnValueX(
                "No return value: " + index, e);
        }

        return returnValue;
    }

    /**
     * Adds a return value to the command.
     * @param returnValue The return value to add.
     */
    public void addReturn(final ReturnValue  returnValue) {
        returnList.add(returnValue);
    }

    /**
     * Gets the commandName.
     * @return Returns the commandName.
     */
    public String getCommandName() {
        return commandName;
    }

    /**
     * Sets the commandName.
     * @param commandName The commandName to set.
     */
    public void setCommandName(final String commandName) {
        this.commandName = commandName;
    }

    /**
     * Executes the command.
     * @param tank The tank that is executing the comman.
     * @param arena The arena in which the tank is executing.
     * @param battle The battle in which the tank is executing.
     * @return A value of true is returned if the command has
     *  completed. If a value of false is returned, the system command
     *  should be executed again next tick.
     * @throws CommandExceptionBaseX The exception is thrown if the command
     *  could not be executed.
     * @throws TankDestroyedX The exception is thrown if the current tank is
     *  destroyed.
     */
    public boolean execute(
            final AiTank tank,
            final StandardArena arena,
            final Battle battle
            ) throws CommandExceptionBaseX, SystemCommandExceptionBaseX,
                TankDestroyedX {
        // The message string is built on every call, whether or not debug output is enabled.
        CategoryCache.getInstance(this).debug(
            "Executing command: " + toFormattedString());
        // The same system command instance is kept across ticks while execute returns false, so
        // multi-tick work resumes with its own state.
        if (systemCommand == null) {
            systemCommand = SystemCommandFactory.getSystemCommand(getCommandName());
        }
        // If this throws, systemCommand stays set, and the next call resumes with the same
        // instance.
        boolean executed = systemCommand.execute(tank, this, arena, battle);

        if (executed) {
            // This is cleared only on completion, so the next run fetches a system command from
            // the factory again.
            systemCommand = null;
        }
        return executed;
    }

    /**
     * Gets a new system command that can be used to execute commands.
     * @return A new system command that can be executed.
     * @throws SystemCommandExceptionBaseX The exception is thrown if the
     *  system command could not be loaded and instantiated.
     */
    public SystemCommand getNewSystemCommand()
            throws SystemCommandExceptionBaseX {
        // This is independent of the instance cached for execute. Calling it does not disturb a
        // command in progress.
        return SystemCommandFactory.getSystemCommand(getCommandName());
    }

    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("UserCommand [");
        buff.append("commandName=");
        buff.append(commandName);
        buff.append(", parameterList=");
        buff.append(parameterList);
        buff.append(", returnList=");
        buff.append(returnList);
        buff.append("]");
        return buff.toString();
    }

    /**
     * Converts the command to a formatted string. Starts with two spaces.
     */
    public String toFormattedString() {
        // Parameters "'10'" and "dist" on "move" give "  move('10', dist)". Return values, if any,
        // come first, comma separated, followed by " = ". With no parameters the output is "
        // move()".
        StringBuffer buffer = new StringBuffer();
        buffer.append("  ");

        if (!returnList.isEmpty()) {
            Iterator iter = returnList.iterator();
            while (iter.hasNext()) {
                ReturnValue value = (ReturnValue) iter.next();

                // Double-check to add the comma.
                buffer.append(value.toFormattedString());
                // A comma is written only between items, never after the last.
                if (iter.hasNext()) {
                    buffer.append(", ");
                }
            }
            // Put the equals at the end.
            buffer.append(" = ");
        }
        buffer.append(commandName);
        buffer.append("(");

        if (!parameterList.isEmpty()) {
            Iterator iter = parameterList.iterator();
            while (iter.hasNext()) {
                Parameter param = (Parameter)iter.next();

                // Double-check to add the comma.
                buffer.append(param.toFormattedString());
                if (iter.hasNext()) {
                    buffer.append(", ");
                }
            }
        }

        buffer.append(")");

        return buffer.toString();
    }
}
