/*
 * Turns a tank by a requested number of degrees over repeated calls, at most DEGREE_PER_SEGMENT
 * degrees and one segment per call. The first call reads the target from parameter 0 into
 * totalTurn. Each later call turns one step and moves totalTurn toward zero. Once the remainder
 * fits in a single step, the call turns it, finishes the command and returns true. Progress lives
 * in the instance field, so each call continues the turn the previous call left.
 */
package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.logging.CategoryCache;

/**
 * Causes the tank to turn a specified number of degrees.
 */
public class Turn extends SystemCommandBase {
  protected int DEGREE_PER_SEGMENT = 10;
  protected int totalTurn = 0;

  public boolean execute(AiTank tank, UserCommand command, StandardArena arena, Battle battle) throws InvalidUserCommandX, CommandExceptionBaseX {
    boolean commandCompleted = false;
    // Checking consistency of user command.
    if (!isValidUserCommand(command)) {
      throw new InvalidUserCommandX("User command is invalid for assign: " + command.toFormattedString());
    }

    // Extract values from user command.
    Parameter target = command.getParameter(0);

    // Zero means no turn is in progress, so the target is parsed only on entry; a requested turn
    // of 0 is parsed and completes at once.
    if (totalTurn == 0) {
      totalTurn = Integer.parseInt(getValue(target, tank));
      CategoryCache.getInstance(this).debug(tank.getName() + " just entering the turn command.  Set total turn to be: " + totalTurn);
    } else {
      CategoryCache.getInstance(this).debug(tank.getName() + " another entrance to turn command.  Total turn is: " + totalTurn);
    }

    // For a target of 25, the first call turns 10 leaving 15, the second turns 10 leaving 5, and
    // the third turns 5 and returns true, spending three segments.
    if ((totalTurn <= DEGREE_PER_SEGMENT) && (totalTurn >= -DEGREE_PER_SEGMENT)) {
      // Execute.
      tank.turnTank(totalTurn);
      commandCompleted = true;
      battle.fireSimpleGameEvent(tank.getName() + " turns tank " + totalTurn + " degrees");
      // Resetting lets the next run of this command parse a fresh target.
      totalTurn = 0;
      tank.spendSegments(1);
      CategoryCache.getInstance(this).debug(tank.getName() + " finished turning. " + "totalTurn=" + totalTurn + ", tankBearing=" + tank.getTankBearing());
    } else {
      // Execute.
      if (totalTurn > 0) {
        tank.turnTank(DEGREE_PER_SEGMENT);
        totalTurn -= DEGREE_PER_SEGMENT;
        battle.fireSimpleGameEvent(tank.getName() + " turns tank " + DEGREE_PER_SEGMENT + " degrees");
        tank.spendSegments(1);
      } else {
        tank.turnTank(-DEGREE_PER_SEGMENT);
        // Negative targets step up toward zero, so -15 turns -10 and leaves -5.
        totalTurn += DEGREE_PER_SEGMENT;
        battle.fireSimpleGameEvent(tank.getName() + " turns tank -" + DEGREE_PER_SEGMENT + " degrees");
        tank.spendSegments(1);
      }
      CategoryCache.getInstance(this).debug(tank.getName() + " made partial turn. " + "totalTurn=" + totalTurn + ", tankBearing=" + tank.getTankBearing());
    }
    return commandCompleted;
  }

  /**
   * Checks if the user command is valid.
   *
   * @param command the user command
   * @return true if the user command is valid.
   */
  public boolean isValidUserCommand(UserCommand command) {
    return true;
  }
}
