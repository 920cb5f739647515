package com.torrinex.aitank.engine.event;

/**
 * A game event that is only a line of text, such as "Basher moves forward.". It has no source.
 */
public class SimpleGameEvent extends GameEventBase {

	protected String text;

	public SimpleGameEvent(String text) {
		this.text = text;
	}

	public String toString() {
		return this.text;
	}

}
