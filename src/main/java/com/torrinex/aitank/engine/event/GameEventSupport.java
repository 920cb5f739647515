/*
 * Delivers each fired event to every registered listener in the order they were added, on the
 * calling thread.
 */
package com.torrinex.aitank.engine.event;

import com.torrinex.gui.ExceptionDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class GameEventSupport {
	
	protected Collection gameEventListeners = new ArrayList();

	public GameEventSupport() {
	}
	public void addGameEventListener(GameEventListener listener) {
		// A listener added twice is called twice per event.
		gameEventListeners.add(listener);
	}
	public void removeGameEventListener(GameEventListener listener) {
		// Only one occurrence is removed, and an unregistered listener is ignored.
		gameEventListeners.remove(listener);
	}
	public void fireGameEvent(GameEvent event) {
		Iterator listeners = gameEventListeners.iterator();
		while (listeners.hasNext()) {
			GameEventListener listener = 
				(GameEventListener)listeners.next();
			try {
				listener.gameEvent(event);
			}
			catch(Exception ex) {
				// a failing listener is reported and the others are still notified
				ExceptionDialog.showException(ex);
			}
		}
	}
	/**
	 * Builds a simple event from the class name and delivers it like any other event.
	 */
	public void fireSimpleGameEvent(String className) {
		fireGameEvent(new SimpleGameEvent(className));
	}		

}
