/*
 * Runs a comparison: the comparator and two operands are resolved through getValue. The operands
 * are compared as ints when both parse and as strings otherwise. The result is stored as 1 for
 * true or 0 for false under the first return value's name. Validation requires all three
 * parameters and the return value, and checks a literal comparator against the seven accepted
 * operators.
 */
package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.ReturnValue;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.logging.CategoryCache;

public class Compare extends SystemCommandBase {

	public Compare() {
	}

	public boolean execute(AiTank tank, UserCommand command, StandardArena arena, Battle battle) throws InvalidUserCommandX, CommandExceptionBaseX {
		if (!this.isValidUserCommand(command)) {
			throw new InvalidUserCommandX("User command is invalid for compare: "+command.toFormattedString());
		}
		Parameter parmComparator = command.getParameter(0);
		Parameter parm1 = command.getParameter(1);
		Parameter parm2 = command.getParameter(2);
		ReturnValue ret = command.getReturnValue(0);
		String value1 = null;
		String value2 = null;
		String comparator = null;
		boolean isString = true;
		int num1 = 0;
		int num2 = 0;
		int result = 0;
		int retValue = -1;

		comparator = this.getValue(parmComparator, tank);
		value1 = this.getValue(parm1, tank);
		value2 = this.getValue(parm2, tank);

		// Ok, so based on the actual types, we need to execute a comparison
		// either on the string values or on the number values.  First,
		// lets see if we can treat them as numbers.
		try {
			num1 = Integer.parseInt(value1);
			num2 = Integer.parseInt(value2);
			// isString is cleared only after both parses succeed; if value2 fails, a parsed num1
			// is ignored and the string path is used.
			isString = false;
		} catch (NumberFormatException nfe) {
			isString = true;
		}

		if (isString) {
			// Compare their string values
			CategoryCache.getInstance(this).debug(tank.getName()+" executing string compare on: "+value1+" and "+value2);
			// String.compareTo orders by char values, so comparing "10" with "9x" gives a negative
			// result because '1' sorts before '9', and "<" yields 1.
			result = value1.compareTo(value2);
		}

		// Each branch maps its test to 1 or 0. For numeric operands result stays 0 and is never
		// read.
		if (comparator.equals("<")) {
			if (isString) {
				retValue = result < 0 ? 1 : 0;
			} else {
				retValue = num1 < num2 ? 1 : 0;
			}
		} else if (comparator.equals("<=")) {
			if (isString) {
				retValue = result <= 0 ? 1 : 0;
			} else {
				retValue = num1 <= num2 ? 1 : 0;
			}
		} else if (comparator.equals(">")) {
			if (isString) {
				retValue = result > 0 ? 1 : 0;
			} else {
				retValue = num1 > num2 ? 1 : 0;
			}
		} else if (comparator.equals(">=")) {
			if (isString) {
				retValue = result >= 0 ? 1 : 0;
			} else {
				retValue = num1 >= num2 ? 1 : 0;
			}
		} else if (comparator.equals("=") || comparator.equals("==")) {
			if (isString) {
				retValue = result == 0 ? 1 : 0;
			} else {
				retValue = num1 == num2 ? 1 : 0;
			}
		} else if (comparator.equals("!=")) {
			if (isString) {
				retValue = result != 0 ? 1 : 0;
			} else {
				retValue = num1 != num2 ? 1 : 0;
			}
		} else {
			// A comparator held in a variable is not checked by validation, so an unknown operator
			// is first caught here as an unchecked exception.
			throw new IllegalArgumentException("Got a bad comparator: "+parmComparator);
		}
		CategoryCache.getInstance(this).debug(tank.getName()+" executing compare ( "+comparator+") on: "+value1+" and "+value2+" with result = "+retValue);
		// Every branch that reaches this line has set retValue to 0 or 1, so its initial -1 is
		// never stored.
		tank.putToTankMemory(ret.getName(), String.valueOf(retValue));

		return true;
	}

	public boolean isValidUserCommand(UserCommand command) {
		boolean validCommand = true;
		try {
			Parameter parmComparator = command.getParameter(0);
			Parameter parm1 = command.getParameter(1);
			Parameter parm2 = command.getParameter(2);
			// The parameters and return value are fetched only to confirm they exist; a missing
			// one raises CommandExceptionBaseX and marks the command invalid.
			ReturnValue ret = command.getReturnValue(0);
			//
			// Check the comparator to see if it is a literal and, if so,
			// if it is valid.
			//
			if (parmComparator.isLiteral()) {
				String comparator = parmComparator.getLiteralValue();
				if (!comparator.equals("<") && !comparator.equals("<=")
					&& !comparator.equals(">") && !comparator.equals(">=")
					&& !comparator.equals("=") && !comparator.equals("==")
					&& !comparator.equals("!=")) {
					validCommand = false;
				}
			}
		} catch (CommandExceptionBaseX e) {
			validCommand = false;
		}
		return( validCommand );
	}

}
