package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.event.scanning.PingEvent;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.ReturnValue;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.logging.CategoryCache;

/**
 * Counts opponents within PING_DISTANCE of the tank, stores the count in the first return value,
 * announces a PingEvent and costs SEGMENT_COST segments. It always finishes in a single call.
 */
public class Ping extends SystemCommandBase
{

    protected int SEGMENT_COST = 3;
    protected int PING_DISTANCE = 1000;

    /**
     * Count the opponents within ping distance and store the count in the
     * first return value.
     *
     * @param myself    - the tank that initiated the ping.
     * @param userCommand     - the arguments for the ping operation.
     * @param arena - the arena being searched.
     * @param battle     - the battle receiving the ping event.
     * @return always true, the ping finishes in one call.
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

        // The check above guarantees that return value 0 exists, so this lookup does not throw.
        ReturnValue countReturnValue = userCommand.getReturnValue (0);

        int count = arena.countOpponentsWithin (myself, PING_DISTANCE);
        CategoryCache.getInstance (this).debug ("Found opponents: " + count);

        // Tank memory holds strings, so a count of 3 is stored as "3".
        myself.putToTankMemory (countReturnValue.getName (), String.valueOf (count));
        battle.fireGameEvent (new PingEvent (myself));
        myself.spendSegments (SEGMENT_COST);
        return true;
    }

    /**
     * Checks userCommand to be sure it has a return value.
     *
     * @param userCommand - the instructions to determine.
     * @return boolean value to determine if the UserCommand is valid.
     */
    public boolean isValidUserCommand (final UserCommand userCommand)
    {
        // Only the presence of a first return value is checked. Parameters are ignored because the
        // ping takes none.
        boolean isValid = true;
        try
        {
            userCommand.getReturnValue (0);
        }
        catch (CommandExceptionBaseX e)
        {
            isValid = false;
        }
        return isValid;
    }
}
