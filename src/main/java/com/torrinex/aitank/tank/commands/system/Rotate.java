package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.logging.CategoryCache;

/**
 * Turns the turret by at most DEGREE_PER_SEGMENT degrees per call and returns false until the
 * whole turn is done. The remaining turn lives in this instance, so the caller must reuse it
 * across calls.
 */
public class Rotate extends SystemCommandBase
{
    protected int DEGREE_PER_SEGMENT = 20;
    /**
     * Remaining degrees of the turn in progress. Zero means no turn is in progress, and the next
     * call reads the parameter again.
     */
    protected int totalRotation = 0;

    /**
     * Rotate the turret by the number of degrees in the first parameter.  Since
     * the rate of turret movement is limited, if the total rotation is greater
     * than the maximum turret rotation per segment (degree_per_segment), the
     * rotation will be done in several segments.
     *
     * @param myself    - The tank asking for the rotation.
     * @param userCommand     - the arguments for the rotation.
     * @param arena - the arena the tank is in.
     * @param battle     - the battle receiving the rotation events.
     * @return a value representing whether this call is finished with the rotation.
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
      boolean finishedRotating;

        if (!isValidUserCommand (userCommand))
        {
            StringBuffer sb = new StringBuffer();
            sb.append ("User command is invalid for assign: ");
            sb.append (userCommand.toFormattedString());
            throw new InvalidUserCommandX(sb.toString());
        }

        Parameter rotationDegrees = userCommand.getParameter (0);

        // The parameter is read only when a turn starts. Later changes to a memory-backed
        // parameter do not affect a turn already under way.
        if (totalRotation == 0)
        {
            totalRotation = Integer.parseInt (getValue(rotationDegrees, myself));
            CategoryCache.getInstance (this).debug ("Just entering the rotation command.  Set total rotation to be: " + totalRotation);
        }
        else
        {
            CategoryCache.getInstance (this).debug ("Another entrance to rotation command.  Total rotation is: " + totalRotation);
        }

        // Turns of up to ±20 degrees finish now. For example, 50 is done as 20, 20, then 10: three
        // calls and three segments.
        if ((totalRotation <= DEGREE_PER_SEGMENT) &&
            (totalRotation >= (-DEGREE_PER_SEGMENT)))
        {
            myself.rotateTurret (totalRotation);
            battle.fireSimpleGameEvent (myself.getName() + " rotates turret " + totalRotation + " degrees");
            // Resetting to zero lets the same instance start a fresh turn on its next call.
            totalRotation = 0;
            finishedRotating = true;
            myself.spendSegments (1);
            CategoryCache.getInstance (this).debug ("Finished rotating. Total rotation is: " + totalRotation);
        }
        else
        {
            if (totalRotation > 0)
            {
                myself.rotateTurret (DEGREE_PER_SEGMENT);
                totalRotation -= DEGREE_PER_SEGMENT;
                battle.fireSimpleGameEvent (myself.getName() + " rotates turret " + DEGREE_PER_SEGMENT + " degrees");
                myself.spendSegments (1);
            }
            else
            {
                // A negative turn works the same way. For example, -45 becomes -20, -20, then a
                // final -5.
                myself.rotateTurret (-DEGREE_PER_SEGMENT);
                totalRotation += DEGREE_PER_SEGMENT;
                battle.fireSimpleGameEvent (myself.getName() + " rotates turret -" + DEGREE_PER_SEGMENT + " degrees");
                myself.spendSegments (1);
            }
            CategoryCache.getInstance (this).debug ("Made partial rotation. Total turn left is: " + totalRotation);
            finishedRotating = false;
        }

        return finishedRotating;
    }

    /**
     * Accepts every user command.
     *
     * @param userCommand the instructions to determine.
     * @return boolean value to determine if the UserCommand is valid.
     */
    public boolean isValidUserCommand (final UserCommand userCommand)
    {
        return true;
    }

}
