package com.torrinex.aitank.engine.event;

import com.torrinex.aitank.arena.ArenaObject;

/**
 * Base class for all game events.
 * The source of an event can be any object, including arena objects.
 */
public abstract class GameEventBase implements GameEvent {

	protected Object source;

	public void setSource(Object source) {
		this.source = source;
	}
	public Object getSource() {
		return this.source;
	}

	/**
	 * Check to see if the source has been set.
	 */
	public boolean hasSource() {
		if (getSource() != null) return true;
		return false;
	}
	/**
	 * Get a simple version of the source: the name of an arena object
	 * source, otherwise null.
	 */
	protected String getSimpleSource() {
		String source = null;
		if (getSource() instanceof ArenaObject) {
			source = ((ArenaObject)getSource()).getName();
		}
		return source;
	}
	public String getClassName() { 
		// Uses the runtime class, so each subclass reports its own name.
		return getClass().getName();
	}

}
