/*
 * Runs a conditional jump: the first parameter is resolved and parsed as an int. A nonzero value
 * jumps to the label from the second parameter. Zero jumps to an optional third, else, label, but
 * only when it resolves to a non-empty string. Otherwise no jump is made and the tank proceeds to
 * its next command.
 */
package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.NoSuchParameterX;
import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.lang.StringUtil;

public class If extends SystemCommandBase {

	public If() {
	}

	public boolean execute(AiTank tank, UserCommand command, StandardArena arena, Battle battle) throws InvalidUserCommandX, CommandExceptionBaseX {
		if (!this.isValidUserCommand(command)) {
			throw new InvalidUserCommandX("User command is invalid for assign: "+command.toFormattedString());
		}
		Parameter parmCondition = command.getParameter(0);
		// parmJump is fetched before the condition is tested, so a missing second parameter fails
		// even when the condition is zero.
		Parameter parmJump = command.getParameter(1);

		// A non-numeric condition throws NumberFormatException. The 1 that Compare stores for true
		// takes the jump branch, and its 0 takes the else branch.
		int value = Integer.parseInt(this.getValue(parmCondition, tank));
		boolean doJump = false;
		String newLabel = null;

		if (value == 0) {
			Parameter parmElse = null;
			try {
				parmElse = command.getParameter(2);
				String value2 = this.getValue(parmElse, tank);
				if (!StringUtil.isEmpty(value2)) {
					doJump = true;
					newLabel = value2;
				}
			} catch (NoSuchParameterX e) {
				// If there is no else parameter, then we want to just skip this
				// command and proceed to the one after it.
			}

		} else {
			doJump = true;
			newLabel = this.getValue(parmJump, tank);
		}

		if (doJump) {
			tank.jumpToLabel( newLabel );
		}
		return true;
	}

	public boolean isValidUserCommand(UserCommand command) {
		return( true );
	}
}
