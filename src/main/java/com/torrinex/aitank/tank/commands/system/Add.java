/*
 * Runs an addition for a tank program: both parameters are resolved through the inherited getValue
 * and parsed as decimal ints. Their sum is stored as a string in tank memory under the name of the
 * first return value.
 */
package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.ReturnValue;
import com.torrinex.aitank.tank.commands.UserCommand;

public class Add extends SystemCommandBase {

	public Add() {
	}

	public boolean execute(AiTank tank, UserCommand command, StandardArena arena, Battle battle) throws InvalidUserCommandX, CommandExceptionBaseX {
		if (!this.isValidUserCommand(command)) {
			throw new InvalidUserCommandX("User command is invalid for assign: "+command.toFormattedString());
		}
		Parameter parm1 = command.getParameter(0);
		Parameter parm2 = command.getParameter(1);
		ReturnValue ret = command.getReturnValue(0);

		// A non-numeric value makes Integer.parseInt throw NumberFormatException. The int sum
		// wraps on overflow, so Integer.MAX_VALUE plus 1 is stored as -2147483648.
		int first = Integer.parseInt(this.getValue(parm1, tank));
		int second = Integer.parseInt(this.getValue(parm2, tank));
		int result = first + second;
		tank.putToTankMemory(ret.getName(), String.valueOf(result));

		// As in Move, true reports that the command finished in this one call.
		return true;
	}

	public boolean isValidUserCommand(UserCommand command) {
		return( true );
	}

}
