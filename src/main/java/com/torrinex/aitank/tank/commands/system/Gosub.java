/*
 * Runs a gosub: the first parameter is resolved through getValue and the resulting label is handed
 * to the tank's gosubLabel. Validation always passes, so a missing parameter surfaces as an
 * exception from getParameter rather than as InvalidUserCommandX.
 */
package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.UserCommand;

public class Gosub extends SystemCommandBase {

	public Gosub() {
	}

	public boolean execute(AiTank tank, UserCommand command, StandardArena arena, Battle battle) throws InvalidUserCommandX, CommandExceptionBaseX {
		if (!this.isValidUserCommand(command)) {
			throw new InvalidUserCommandX("User command is invalid for assign: "+command.toFormattedString());
		}
		Parameter parm1 = command.getParameter(0);
		String value = null;

		value = this.getValue(parm1, tank);

		tank.gosubLabel(value);
		return true;
	}
	public boolean isValidUserCommand(UserCommand command) {
		return( true );
	}
}
