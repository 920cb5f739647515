/*
 * Reflection-failure exception that also records the name of the class involved.
 */
package com.torrinex.data.loader;

/**
 * 
 * Exception thrown when there is a problem with the Reflection API.
 * 
 */


public class ReflectionX extends LoaderExceptionBaseX {

	protected String className;
	
	public ReflectionX(String message, String name) 
	{
		super(message);
		className = name;
	}

	public ReflectionX(String message,Throwable cause, String name) 
	{
		super(message, cause);
		className = name;
	}
	
	/**
	 * Appends the class name to the inherited string so that logs show which class failed; a null
	 * name prints as null.
	 */
	public String toString()
	{
		StringBuffer message = new StringBuffer();
		message.append(super.toString());
		message.append("className=");
		message.append(className);
		
		return message.toString();
	}
	

}
