/*
 * Moves a tank one pixel per execute call until the requested distance is used up. The first call
 * reads the distance and seeds a rise/run step pattern from the tank's bearing. Each call then
 * steps, spends segments and returns false until the last step. Progress lives in instance fields,
 * so one Move object tracks one movement and must be called again until it returns true. A step
 * into a collision puts the tank back and damages both sides, throwing TankDestroyedX if the tank
 * is destroyed.
 */
package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.ArenaObject;
import com.torrinex.aitank.arena.ArenaObjectBase;
import com.torrinex.aitank.arena.Location;
import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.event.tank.TankMoveEvent;
import com.torrinex.aitank.math.Bearing;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.TankDestroyedX;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.NoSuchParameterX;
import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.ParameterFormatX;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.logging.CategoryCache;

public class Move extends SystemCommandBase {

	/**
	 * Boost declares fields with these same names, which hide these rather than replace them, so
	 * costs and damage are read only through the getters that Boost overrides.
	 */
	protected int SEGMENT_START_MOVEMENT = 10;
	protected int SEGMENTS_PER_MOVEMENT = 5;
	protected int COLLISION_DAMAGE = 5;

	/**
	 * Steps left in the current movement; zero means none is in progress and the next execute
	 * starts a new one.
	 */
	protected int totalMove = 0;
	protected int rise;		// Used to keep the pixel move to the direction that the tank is facing.
	/**
	 * Remaining horizontal pixel steps, signed by direction, paired with rise.
	 */
	protected int run;
	/**
	 * Selects whether the next step changes Y (true) or X (false).
	 */
	protected boolean shouldRise;

	public Move() {
	}

	public boolean execute(AiTank tank, UserCommand command, StandardArena arena, Battle battle)
		throws InvalidUserCommandX, CommandExceptionBaseX, TankDestroyedX {
		if (!this.isValidUserCommand(command)) {
			throw new InvalidUserCommandX("User command is invalid for assign: "+command.toFormattedString());
		}
		boolean newMove = false;
		boolean complete = true;

		// A distance of 0 from getTotalMove leaves totalMove at 0, so no step is taken and true is
		// returned at once.
		if (this.totalMove == 0) {
			this.totalMove = this.getTotalMove(tank, command);
			this.startMovement(tank);
			newMove = true;
			CategoryCache.getInstance(this).debug("Just entering the move command.  Set total move to be: "+this.totalMove);
		} else {
			CategoryCache.getInstance(this).debug("Another entrance to move command.  Total move is: "+this.totalMove);
		}

		// If our total move is greater than zero, that means we 
		// have more to go.
		//
		if (this.totalMove > 0) {
			this.move(tank, arena, battle);
			// With a distance of 3, the first call charges 10 and the next two charge 5 each. Only
			// the third call returns true, for 20 segments in all.
			this.totalMove--;
			// Once we have moved, spend the appropriate number of
			// segments on this move.
			if (newMove) {
				tank.spendSegments(this.getSegmentStartMovement());
			} else {
				tank.spendSegments(this.getSegmentsPerMovement());
			}
			// Now fire a move event.
			battle.fireSimpleGameEvent(tank.getName()+" moves forward.");
		}

		if (this.totalMove <= 0) {
			complete = true;
		} else {
			complete = false;
		}

		return( complete );
	}

	/**
	 * Distance comes from the first parameter, resolved and parsed as an int; Boost overrides this
	 * to ignore the parameter.
	 */
	protected int getTotalMove(AiTank tank, UserCommand command)
		throws NoSuchParameterX, ParameterFormatX {
		Parameter parm1 = command.getParameter(0);
		return( Integer.parseInt(this.getValue(parm1, tank)) );
	}

	protected int getSegmentStartMovement() {
		return( this.SEGMENT_START_MOVEMENT );
	}

	protected int getSegmentsPerMovement() {
		return( this.SEGMENTS_PER_MOVEMENT );
	}

	protected int getCollisionDamage() {
		return( this.COLLISION_DAMAGE );
	}

	/**
	 * Seeds rise and run from the tank's current bearing and picks the first axis to step. When
	 * both are nonzero the choice is random, so repeated moves can trace different pixel paths.
	 */
	protected void startMovement(AiTank tank) {
		Bearing bear = new Bearing(tank.getTankBearing());
		this.rise = bear.getRise();
		this.run = bear.getRun();
		if (this.rise == 0) {
			this.shouldRise = false;
		} else if (this.run == 0) {
			this.shouldRise = true;
		} else if (Math.random() > .5) {
			this.shouldRise = true;
		} else {
			this.shouldRise = false;
		}
		CategoryCache.getInstance(this).debug(tank.getName()+" movement set.  "
			+"tankBearing="+tank.getTankBearing()
			+", rise="+this.rise
			+", run="+this.run
		);
	}

	protected void move(AiTank tank, StandardArena arena, Battle battle) throws TankDestroyedX {
		// Working on clones keeps originalLocation unchanged for the move event and for the
		// restore after a collision.
		Location originalLocation = (Location)ArenaObjectBase.getCenter(tank).clone();
		Location newLocation = (Location)originalLocation.clone();
		// Each step changes one coordinate by one pixel and moves rise or run one unit toward
		// zero. A rise of 3 and a run of -2 therefore take five steps per pattern.
		if (shouldRise) {
			if (this.rise > 0) {
				newLocation.setY( newLocation.getY()+1 );
				this.rise--;
			} else {
				newLocation.setY( newLocation.getY()-1 );
				this.rise++;
			}
		} else {
			if (this.run > 0) {
				newLocation.setX( newLocation.getX()+1 );
				this.run--;
			} else {
				newLocation.setX( newLocation.getX()-1 );
				this.run++;
			}
		}
		// When one count reaches zero the other axis is forced. When both do, the pattern is
		// reloaded from the bearing, so a long move repeats it.
		if (this.rise == 0 && this.run == 0) {
			// We are back to the beginning.  Reset the movement
			// values.
			this.startMovement(tank);
		} else if (this.rise == 0) {
			this.shouldRise = false;
		} else if (this.run == 0) {
			this.shouldRise = true;
		}
		tank.placeObject( newLocation );
		battle.fireGameEvent( new TankMoveEvent(tank, originalLocation) );

		// check to see if we hit anything new!  If so,
		// reset the tank to its original location and apply
		// collision damage to the tank and the obstacle/opponent
		boolean tankDestroyed = false;
		ArenaObject ao = arena.collision(tank);
		if (ao != null) {
			tank.placeObject(originalLocation);
			// This second event reports the move back from newLocation to originalLocation.
			battle.fireGameEvent( new TankMoveEvent(tank, newLocation) );
			// Both sides take the same getCollisionDamage, 5 for Move and 40 for Boost. Only the
			// tank's result is checked, and the obstacle is damaged before the exception is
			// thrown.
			tankDestroyed = tank.damage(arena, battle, this.getCollisionDamage());
			ao.damage(arena, battle, this.getCollisionDamage());
		}

		if (tankDestroyed) {
			throw new TankDestroyedX("This tank is toast!");
		}
	}

	public boolean isValidUserCommand(UserCommand command) {
		return( true );
	}
}
