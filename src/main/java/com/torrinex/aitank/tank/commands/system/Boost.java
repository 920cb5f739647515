/*
 * Makes a boost a Move with a fixed distance of 10 steps that ignores the command's parameter. Its
 * first and later steps cost 5 and 2 segments instead of 10 and 5, and a collision deals 40
 * damage. Move's execute and move loop read these values through the overridden getters.
 */
package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.UserCommand;

public class Boost extends Move {

	protected int TOTAL_BOOST_DISTANCE = 10;
	protected int SEGMENT_START_MOVEMENT = 5;
	protected int SEGMENTS_PER_MOVEMENT = 2;
	protected int COLLISION_DAMAGE = 40;

	public Boost() {
	}

	protected int getTotalMove(AiTank tank, UserCommand command) {
		return(TOTAL_BOOST_DISTANCE);
	}
	protected int getSegmentStartMovement() {
		return( SEGMENT_START_MOVEMENT );
	}
	protected int getSegmentsPerMovement() {
		return( SEGMENTS_PER_MOVEMENT );
	}
	protected int getCollisionDamage() {
		return( COLLISION_DAMAGE );
	}
}
