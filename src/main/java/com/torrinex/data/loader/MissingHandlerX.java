package com.torrinex.data.loader;

/**
 * 
 * Thrown when there is no handler for a specific element type within
 * the configuration file.
 * 
 */

public class MissingHandlerX extends LoaderExceptionBaseX {
	
	protected String handlerType;

	public MissingHandlerX(String message, String type)
	{
		super(message);
		handlerType = type;
	}

	
	public MissingHandlerX(String message,Throwable cause, String type)
	{
		super(message, cause);
		handlerType = type;
	}
	
	public String toString()
	{
		StringBuffer message = new StringBuffer();
		message.append(super.toString());
		message.append("handlerType=");
		message.append(handlerType);
		
		return message.toString();
	}

}
