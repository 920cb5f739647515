/*
 * Runs a goto: the first parameter is resolved through getValue and the resulting label is passed
 * to the tank's jumpToLabel. Unlike Gosub, validation checks that a first parameter exists, so a
 * bare goto raises InvalidUserCommandX before anything runs.
 */
package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.UserCommand;

public class Goto extends SystemCommandBase {

	public Goto() {
	}

	public boolean execute(AiTank tank, UserCommand command, StandardArena arena, Battle battle) throws InvalidUserCommandX, CommandExceptionBaseX {
		if (!this.isValidUserCommand(command)) {
			throw new InvalidUserCommandX("User command is invalid for assign: "+command.toFormattedString());
		}
		Parameter parm1 = command.getParameter(0);
		String value = null;

		value = this.getValue(parm1, tank);
		tank.jumpToLabel(value);
		return true;
	}

	public boolean isValidUserCommand(UserCommand command) {
		boolean validCommand = true;
		try {
			// The fetched parameter is unused; the call only triggers the exception for a missing
			// parameter.
			Parameter parm1 = command.getParameter(0);
		} catch (CommandExceptionBaseX e) {
			validCommand = false;
		}
		return( validCommand );
	}
}
