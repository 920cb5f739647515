package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.ArenaObject;
import com.torrinex.aitank.arena.Location;
import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.math.Bearing;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.TankDestroyedX;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.ReturnValue;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.logging.CategoryCache;

/**
 * Walks grid cell by grid cell from the tank along a bearing until it reaches an object or the
 * arena edge. It stores the number of steps taken.
 */
public class Survey extends SystemCommandBase
{
    protected int SEGMENT_COST = 3;

    /**
     * Discover the distance of the first object in a given direction.
     *
     * @param myself    -The initiating tank.
     * @param userCommand     -The setup for the command.
     * @param arena -Where the objects are.
     * @param battle     -The current battle.
     * @return whether this command was successful or not.
     *
     * @throws InvalidUserCommandX if the supplied command is not valid.
     */
    public boolean execute (
            AiTank myself,
            UserCommand userCommand,
            StandardArena arena,
            Battle battle)
            throws InvalidUserCommandX, CommandExceptionBaseX, TankDestroyedX
    {
        if (!isValidUserCommand (userCommand))
        {
            StringBuffer sb = new StringBuffer();
            sb.append ("User command is invalid for survey: ");
            sb.append (userCommand.toFormattedString());
            throw new InvalidUserCommandX(sb.toString());
        }

        boolean success = false;

        Parameter directionParameter = userCommand.getParameter (0);
        int distance = 0;

        // The parameter is relative to the tank's heading. For example, 30 on a tank facing 90
        // surveys at 120.
        int desiredBearing = Integer.parseInt (getValue (directionParameter, myself));
        desiredBearing = desiredBearing + myself.getTankBearing ();
        Bearing direction = new Bearing (desiredBearing);

        // The walk uses a copy so the tank's own location is never moved.
        Location surveyLocation = (Location) myself.getLocation().clone();
        boolean findingObject = false;

        CategoryCache.getInstance (this).debug (myself.getName () +
                                                          " surveying " +
                                                          "at bearing: " +
                                                          direction);

        // The loop ends only on a found object or on leaving the arena. Both set success, so a
        // finished survey returns true.
        while (!findingObject)
        {
            // Pick a random direction up and down and left or right
            int yBearing = direction.getRise ();
            int xBearing = direction.getRun ();
            boolean lookUpDown = false;
            // When rise and run are both non-zero, each step picks an axis at random. The walk is
            // then a staircase, and distance counts steps, not straight-line length.
            if (yBearing == 0)
            {
                // we are going left or right
                lookUpDown = false;
            }
            else if (xBearing == 0)
            {
                // we are going up or down
                lookUpDown = true;
            }
            else
            {
                // all 4 directions are possible.
                lookUpDown = (Math.random () > 0.5);
            }

            // A step is counted before its cell is checked. An object in the adjacent cell gives
            // distance 1.
            distance++;
            if (lookUpDown)
            {
                // work up or down
                if (yBearing > 0)
                {
                    surveyLocation.setY (surveyLocation.getY() + 1);
                    yBearing--;
                }
                else
                {
                    surveyLocation.setY (surveyLocation.getY() - 1);
                    yBearing++;
                }
            }
            else
            {
                // work left or right
                if (xBearing > 0)
                {
                    surveyLocation.setX (surveyLocation.getX() + 1);
                    xBearing--;
                }
                else
                {
                    surveyLocation.setX (surveyLocation.getX() - 1);
                    xBearing++;
                }
            }

            CategoryCache.getInstance (this).debug (myself.getName () +
                                                              " surveying " +
                                                              "surveyLocation: " +
                                                              surveyLocation);

            // now check that location for an object or wall
            try
            {
                // Coordinates outside the arena surface as ArrayIndexOutOfBoundsException from
                // this lookup, which is caught below.
                ArenaObject obj = arena.getArenaObjectAt (surveyLocation);
                if (obj != null)
                {
                    // found something
                    findingObject = true;
                    success = true;
                    CategoryCache.getInstance (this).debug (myself.getName () +
                                                                      " surveyed " +
                                                                      "object " +
                                                                      obj.getName() +
                                                                      " at distance " +
                                                                      distance);
                }
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                // we fell off the screen so quit
                findingObject = true;
                // Reaching the edge also counts as success. The stored distance then includes the
                // step that left the arena.
                success = true;
            }
        }

        ReturnValue distanceReturned = userCommand.getReturnValue (0);
        // The step count is stored as a decimal string.
        myself.putToTankMemory (distanceReturned.getName(), String.valueOf(distance));
        return success;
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
