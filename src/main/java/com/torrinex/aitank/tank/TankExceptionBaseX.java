package com.torrinex.aitank.tank;

import com.torrinex.exception.ExceptionBaseX;

/**
 * Class <code>TankExceptionBaseX</code> is the base class of all
 * errors that occur within the tanks package.
 *
 */
public abstract class TankExceptionBaseX extends ExceptionBaseX
{

	/**
	 * Abstract, so only subclasses are thrown. Both constructors pass straight to ExceptionBaseX.
	 */
	public TankExceptionBaseX(String msg)
	{
		super(msg);
	}

	public TankExceptionBaseX(String msg, Throwable nested)
	{
		super(msg, nested);
	}

}
