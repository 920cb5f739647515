/*
 * Callback that receives each game event fired to it.
 */
package com.torrinex.aitank.engine.event;

public interface GameEventListener {
	public void gameEvent(GameEvent event);
}
