/*
 * Loader exception that carries a message and, optionally, the underlying cause.
 */
package com.torrinex.data.loader;

public class DocumentCreationX extends LoaderExceptionBaseX {

    public DocumentCreationX(String message) {
        super(message);
    }

    public DocumentCreationX(String message, Throwable cause) {
        super(message, cause);
    }

}
