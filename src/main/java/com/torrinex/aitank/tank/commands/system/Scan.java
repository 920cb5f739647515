package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.ArenaObject;
import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.ReturnValue;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.logging.CategoryCache;

/**
 * Reports where a nearby opponent is and where its turret points. It costs SEGMENT_COST segments
 * and finishes in one call.
 */
public class Scan extends SystemCommandBase
{
    protected int SEGMENT_COST = 5;
    protected int SCAN_DISTANCE = 500;

    /**
     * Stores the bearing of the opponent selected by the first parameter and
     * that bearing plus the opponent's turret bearing.
     *
     * @param myself    - The tank that intitiated the scan.
     * @param userCommand     - The arguments for the scan.
     * @param arena - The arena being scanned.
     * @param battle     - The current battle.
     * @return always true, the scan finishes in one call.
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

        Parameter parmOpponentCount = userCommand.getParameter (0);
        
        // Two return values are used: the opponent's bearing and its bearing plus its turret
        // bearing.
        ReturnValue bearingReturnValue = userCommand.getReturnValue (0);
        ReturnValue turretBearingReturnValue = userCommand.getReturnValue (1);

        // The first parameter is parsed as an int and passed with SCAN_DISTANCE to pick the
        // opponent.
        ArenaObject closeOpponent = arena.getCloseOpponent (myself, Integer.parseInt (getValue (parmOpponentCount, myself)), SCAN_DISTANCE);

        CategoryCache.getInstance (this).debug ("Tank Location: " + myself.getLocations());
        CategoryCache.getInstance (this).debug ("Opponent Location: " + closeOpponent.getLocations());
        int tankBearing = closeOpponent.getBearing (myself);
        // Objects that are not tanks have no turret. For them this stays 0, and the second return
        // value equals the first.
        int relativeTurretBearing = 0;
        if (closeOpponent instanceof AiTank)
        {
            relativeTurretBearing = ((AiTank)closeOpponent).getAbsoluteTurretBearing();
        }
        CategoryCache.getInstance (this).debug ("Tank Bearing: " + tankBearing);
        CategoryCache.getInstance (this).debug ("Relative Turret Bearing: " + relativeTurretBearing);
        // The sum is not wrapped into any range here. For example, 300 plus 100 is stored as 400.
        int finalTurretBearing = relativeTurretBearing + tankBearing;
        CategoryCache.getInstance (this).debug ("Final Turret Bearing: " + finalTurretBearing);

        // Segments are spent before the results are written to memory.
        myself.spendSegments (SEGMENT_COST);
        myself.putToTankMemory (bearingReturnValue.getName (), String.valueOf (tankBearing));
        myself.putToTankMemory (turretBearingReturnValue.getName (), String.valueOf (finalTurretBearing));
        return true;
    }

    /**
     * Accepts every user command.
     * @param userCommand - the instructions to determine.
     * @return boolean value to determine if the UserCommand is valid.
     */
    public boolean isValidUserCommand (final UserCommand userCommand)
    {
        return true;
    }

}
