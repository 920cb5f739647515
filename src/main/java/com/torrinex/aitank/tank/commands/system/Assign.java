/*
 * Runs an assignment: the second parameter is resolved through getValue, and the resulting string
 * is stored in tank memory under the first parameter's own text. Validation rejects a command that
 * lacks either parameter or whose first parameter is a literal.
 */
package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.UserCommand;

public class Assign extends SystemCommandBase {

	public Assign() {
	}

	public boolean execute(AiTank tank, UserCommand command, StandardArena arena, Battle battle) throws InvalidUserCommandX, CommandExceptionBaseX {
		if (!this.isValidUserCommand(command)) {
			throw new InvalidUserCommandX("User command is invalid for assign: "+command.toFormattedString());
		}
		Parameter parm1 = command.getParameter(0);
		Parameter parm2 = command.getParameter(1);
		String value = null;

		value = this.getValue(parm2, tank);

		// The key comes from parm1.getValue() rather than the inherited getValue, so the
		// parameter's text names the slot instead of being resolved.
		tank.putToTankMemory(parm1.getValue(), value);

		return true;
	}

	public boolean isValidUserCommand(UserCommand command) {
		boolean validCommand = true;
		try {
			// Both parameters are fetched only to test that they exist; any CommandExceptionBaseX
			// from the lookup marks the command invalid.
			Parameter parm1 = command.getParameter(0);
			Parameter parm2 = command.getParameter(1);
			if (parm1.isLiteral()) {
				validCommand = false;
			}
		} catch (CommandExceptionBaseX e) {
			validCommand = false;
		}
		return( validCommand );
	}

}
