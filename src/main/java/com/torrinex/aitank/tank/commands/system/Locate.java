/*
 * Runs a locate: asks the arena for a close opponent, passing the tank, the first parameter parsed
 * as an int, and a fixed range. It stores the tank's bearing and distance to that opponent as
 * decimal strings. They go under the names of the first and second return values.
 */
package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.Opponent;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.ReturnValue;
import com.torrinex.aitank.tank.commands.UserCommand;

public class Locate extends SystemCommandBase {
	/**
	 * Third argument passed to getCloseOpponent on every locate; execute reads the field directly.
	 */
	protected int LOCATE_DISTANCE = 1000;

	public Locate() {
	}

	public boolean execute(AiTank tank, UserCommand command, StandardArena arena, Battle battle) throws InvalidUserCommandX, CommandExceptionBaseX {
		if (!this.isValidUserCommand(command)) {
			throw new InvalidUserCommandX("User command is invalid for assign: "+command.toFormattedString());
		}

		Parameter parm1 = command.getParameter(0);
		ReturnValue retBearing = command.getReturnValue(0);
		ReturnValue retDistance = command.getReturnValue(1);
		Opponent opp = arena.getCloseOpponent(
			tank,
			Integer.parseInt(this.getValue(parm1, tank)),
			LOCATE_DISTANCE
		);
		int bearing = tank.getBearing(opp);
		int distance = tank.getDistance(opp);
		tank.putToTankMemory(retBearing.getName(), String.valueOf(bearing));
		tank.putToTankMemory(retDistance.getName(), String.valueOf(distance));

		return true;
	}

	public boolean isValidUserCommand(UserCommand command) {
		return( true );
	}
}
