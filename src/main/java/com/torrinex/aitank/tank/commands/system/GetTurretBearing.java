/*
 * Stores the tank's relative turret bearing, as a decimal string, in tank memory under the name of
 * the first return value. It reads no parameters and validation always passes, so a command
 * without a return value fails at getReturnValue rather than in validation.
 */
package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.ReturnValue;
import com.torrinex.aitank.tank.commands.UserCommand;

public class GetTurretBearing extends SystemCommandBase {

	public GetTurretBearing() {
	}

	public boolean execute(AiTank tank, UserCommand command, StandardArena arena, Battle battle) throws InvalidUserCommandX, CommandExceptionBaseX {
		if (!this.isValidUserCommand(command)) {
			throw new InvalidUserCommandX("User command is invalid for assign: "+command.toFormattedString());
		}
		ReturnValue ret = command.getReturnValue(0);

		tank.putToTankMemory(ret.getName(), String.valueOf(tank.getRelativeTurretBearing()));

		return true;
	}

	public boolean isValidUserCommand(UserCommand command) {
		return( true );
	}

}
