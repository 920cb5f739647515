/*
 * Runs a fire command: creates a Bullet at the tank's center. The bullet uses the tank's relative
 * turret bearing and is stamped with the current battle segment. It is registered with both the
 * arena and the battle, then the tank is charged a fixed segment cost and a ProjectileFiredEvent
 * is announced. Validation always passes, so any command form fires.
 */
package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.ArenaObjectBase;
import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.event.tank.ProjectileFiredEvent;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.aitank.tank.weapon.Bullet;
import com.torrinex.logging.CategoryCache;

public class Fire extends SystemCommandBase {
	/**
	 * Segments charged per shot; execute reads this field directly.
	 */
	protected int SEGMENT_COST = 5;

	public Fire() {
	}

	public boolean execute(AiTank tank, UserCommand command, StandardArena arena, Battle battle) throws InvalidUserCommandX, CommandExceptionBaseX {
		if (!this.isValidUserCommand(command)) {
			throw new InvalidUserCommandX("User command is invalid for assign: "+command.toFormattedString());
		}

		int relativeTurretBearing = tank.getRelativeTurretBearing();
		// The absolute turret bearing and tank bearing feed only the debug log below.
		int absoluteTurretBearing = tank.getAbsoluteTurretBearing();
		int tankBearing = tank.getTankBearing();

		CategoryCache.getInstance(this).debug("relativeTurretBearing = "+relativeTurretBearing);
		CategoryCache.getInstance(this).debug("absoluteTurretBearing = "+absoluteTurretBearing);
		CategoryCache.getInstance(this).debug("tankBearing = "+tankBearing);

		// The bullet is fired from the center of the tank.
		Bullet b = new Bullet(
			ArenaObjectBase.getCenter(tank),
			relativeTurretBearing,
			battle.getCurrentSegment(),
			tank
		);
		// The bullet joins both the arena and the battle's opponents, and the segment cost is
		// spent before ProjectileFiredEvent is fired.
		arena.addArenaObject(b);
		battle.addOpponent(b);
		tank.spendSegments(this.SEGMENT_COST);
		battle.fireGameEvent(new ProjectileFiredEvent(tank, b));
		return( true );
	}

	public boolean isValidUserCommand(UserCommand command) {
		return( true );
	}

}
