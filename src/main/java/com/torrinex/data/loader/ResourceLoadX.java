/*
 * Exception for failed resource loads that keeps the resource's name alongside the message and
 * optional cause.
 */
package com.torrinex.data.loader;

/**
 *
 * Exception thrown when a resource load fails.
 * 
 */

public class ResourceLoadX extends LoaderExceptionBaseX {

    protected String resourceName;
    
    public ResourceLoadX(String message,String name) {
        super(message);
        resourceName = name;
    }

    public ResourceLoadX(String message,Throwable cause, String name) {
        super(message, cause);
        resourceName = name;
    }
    /**
     * Adds resourceName= and the name after the inherited text; StringBuffer.append prints a null
     * name as null.
     */
    public String toString()
    {
        StringBuffer message = new StringBuffer();
        message.append(super.toString());
        message.append("resourceName=");
        message.append(resourceName);

        return message.toString();
    }

}
