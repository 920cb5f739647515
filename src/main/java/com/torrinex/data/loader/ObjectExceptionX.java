package com.torrinex.data.loader;

/**
 * 
 * Exception thrown when the loader encounters a problem creating or 
 * instantiating an existing object.
 * 
 */

public class ObjectExceptionX extends LoaderExceptionBaseX {

    public ObjectExceptionX(String message) {
        super(message);
    }

    public ObjectExceptionX(String message, Throwable cause) {
        super(message, cause);
    }

}
