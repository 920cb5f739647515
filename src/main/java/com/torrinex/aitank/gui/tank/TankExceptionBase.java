package com.torrinex.aitank.gui.tank;

import com.torrinex.exception.ExceptionBaseX;

/**
 * An exception class for handling situations anything goes wrong
 * with the tank loading and rendering.
 */
public abstract class TankExceptionBase extends ExceptionBaseX {

	/**
	 * Construct a new <code>TankExceptionBase</code> object.
	 * @param msg The exception message.
	 */
	public TankExceptionBase(String msg) {
		super(msg);
	}

	/**
	 * Construct a new <code>TankExceptionBase</code> object.
	 * @param msg The exception message.
	 * @param e The exception that caused the exception
	 */
	public TankExceptionBase(String msg, Throwable e) {
		// The cause is passed up so the underlying failure stays attached to this exception.
		super(msg, e);
	}
}
