package com.torrinex.data.loader;

import com.torrinex.exception.ExceptionBaseX;

/**
 * 
 * Base class for all loader specific exceptions.
 * 
 */

public abstract class LoaderExceptionBaseX extends ExceptionBaseX 
{
	public LoaderExceptionBaseX(String message)
	{
		super(message);
	}

	public LoaderExceptionBaseX(String message,Throwable cause)
	{
		super(message, cause);
	}
}
