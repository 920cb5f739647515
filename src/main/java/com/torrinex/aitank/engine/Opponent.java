/*
 * Arena object that a battle gives starting lives, then readies for play.
 */
package com.torrinex.aitank.engine;

import com.torrinex.aitank.arena.ArenaObject;

public interface Opponent extends ArenaObject {

	void setStartLives(int startLives);

	void initializeForBattle();
	
}
