package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.ReturnValue;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.logging.CategoryCache;

/**
 * Stores a random whole number below the first parameter's value. It spends no segments and fires
 * no event.
 */
public class RandomNumber extends SystemCommandBase
{
    /**
     * Create a random number from 0 up to (but not including) the parameter
     * value and store it.
     *
     * @param myself    - the tank that initiated the command.
     * @param userCommand     - the arguments for the operation.
     * @param arena - the arena the tank is in.
     * @param battle     - the current battle.
     * @return always true, the command finishes in one call.
     *
     * @throws InvalidUserCommandX if the arguments are invalid.
     */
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

        Parameter upperValue = userCommand.getParameter (0);
        ReturnValue randomValue = userCommand.getReturnValue (0);

        // The parameter is either a literal or the name of a memory slot. Either way its text must
        // parse as an int, or Integer.parseInt throws NumberFormatException.
        int maxValue = Integer.parseInt (getValue (upperValue, myself));
        double random = Math.random() * maxValue;
        // Math.random() is in [0, 1). With maxValue 10 the result is 0 to 9, and with maxValue 0
        // it is always 0.
        int result  = (int) Math.floor (random);

        CategoryCache.getInstance (this).debug ("Generated random number: " + result);
        myself.putToTankMemory (randomValue.getName(), String.valueOf(result));
        return true;
    }

    /**
     * Accepts every user command.
     * @param userCommand the instructions to determine.
     * @return boolean value to determine if the UserCommand is valid.
     */
    public boolean isValidUserCommand (final UserCommand userCommand)
    {
        return true;
    }

}
