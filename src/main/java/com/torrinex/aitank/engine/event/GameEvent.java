/*
 * Event handed to game listeners, carrying its source and a name.
 */
package com.torrinex.aitank.engine.event;

public interface GameEvent {

	public Object getSource();
	public String getClassName();
	
}
