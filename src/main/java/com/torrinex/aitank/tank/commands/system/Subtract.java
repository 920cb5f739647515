/*
 * Subtracts one number from another in one call and always reports the command as finished. Each
 * parameter is resolved with getValue, either as its literal value or from the tank's memory under
 * the parameter's value, and then parsed as an int. The difference is stored in tank memory under
 * the first return value's name.
 */
package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.ReturnValue;
import com.torrinex.aitank.tank.commands.UserCommand;

public class Subtract extends SystemCommandBase
{
    public boolean execute (
            AiTank myself,
            UserCommand userCommand,
            StandardArena arena,
            Battle battle)
            throws InvalidUserCommandX, CommandExceptionBaseX
    {
        if (!isValidUserCommand (userCommand))
        {
            StringBuffer sb = new StringBuffer();
            sb.append ("User command is invalid for assign: ");
            sb.append (userCommand.toFormattedString());
            throw new InvalidUserCommandX(sb.toString());
        }

        Parameter parm0 = userCommand.getParameter (0);
        Parameter parm1 = userCommand.getParameter (1);
        ReturnValue result = userCommand.getReturnValue (0);

        // A resolved value that is not a decimal integer makes parseInt throw
        // NumberFormatException, which is unchecked and not in the throws clause.
        int result0 = Integer.parseInt (getValue (parm0, myself));
        int result1 = Integer.parseInt (getValue (parm1, myself));
        // The difference is stored as a string, so if parm0 resolves to "7" and parm1 to "10",
        // "-3" is stored; int overflow wraps silently.
        myself.putToTankMemory (result.getName(), String.valueOf(result0 - result1));
        return true;
    }

    /**
     * Accepts every user command.
     * @param userCommand - the instructions to determine.
     * @return boolean value to determine if the UserCommand is valid.
     */
    public boolean isValidUserCommand (final UserCommand userCommand)
    {
        return true; /// TODO Figure out what is valid about this command.
    }

}
