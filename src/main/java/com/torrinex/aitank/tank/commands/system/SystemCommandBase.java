/*
 * Shared abstract parent of the system commands. It holds the descriptor that SystemCommandFactory
 * attaches right after it creates an instance, and it provides getValue, which execute
 * implementations use to turn a Parameter into the string they then parse. Subclasses supply
 * execute and isValidUserCommand.
 */
package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.TankDestroyedX;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.ParameterFormatX;
import com.torrinex.aitank.tank.commands.UserCommand;

public abstract class SystemCommandBase implements SystemCommand
{
    /**
     * Null until setSystemCommandDescriptor runs, and also when the factory finds no descriptor
     * for the command's name.
     */
    protected SystemCommandDescriptor systemCommandDescriptor;

    /**
     * @inheritDoc
     */
    public void setSystemCommandDescriptor (
            final SystemCommandDescriptor systemCommandDescriptor)
    {
        this.systemCommandDescriptor = systemCommandDescriptor;
    }

    /**
     * @inheritDoc
     */
    public SystemCommandDescriptor getSystemCommandDescriptor ()
    {
        return systemCommandDescriptor;
    }

    /**
     * Resolves a parameter to its literal value, or to the value stored in
     * the tank's memory under the parameter's name.
     */
    public String getValue (Parameter parm, AiTank myself) throws ParameterFormatX
    {
        String result = null;
        // A literal parameter gives its own text; otherwise parm.getValue() is used as the key
        // into the tank's memory, so values written earlier by commands such as Subtract can be
        // read back.
        if (parm.isLiteral())
        {
            result = parm.getLiteralValue();
        }
        else
        {
            result = myself.getFromTankMemory (parm.getValue());
        }

        return result;
    }

    public abstract boolean isValidUserCommand (UserCommand userCommand);

    public abstract boolean execute (
            AiTank myself,
            UserCommand userCommand,
            StandardArena arena,
            Battle battle)
            throws SystemCommandExceptionBaseX, CommandExceptionBaseX, TankDestroyedX;

}
