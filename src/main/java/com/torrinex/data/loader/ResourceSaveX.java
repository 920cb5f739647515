package com.torrinex.data.loader;

/**
 *
 * Exception thrown when a resource save is unsuccessful.
 * 
 */

public class ResourceSaveX extends LoaderExceptionBaseX {

    public ResourceSaveX(String message) {
        super(message);
    }

    public ResourceSaveX(String message,Throwable cause) {
        super(message,cause);
    }
}
