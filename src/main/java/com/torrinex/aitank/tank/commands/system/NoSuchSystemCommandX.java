/*
 * Exception in the SystemCommandExceptionBaseX family that only forwards a message and an optional
 * nested cause to its base class.
 */
package com.torrinex.aitank.tank.commands.system;

public class NoSuchSystemCommandX extends SystemCommandExceptionBaseX {

    /**
     * Constructor for NoSuchSystemCommandX.
     */
    public NoSuchSystemCommandX( String message ) {
	    super( message );
    }

    /**
     * Constructor for NoSuchSystemCommandX.
     */
    public NoSuchSystemCommandX( String message, Throwable nestedX) {
	    super( message, nestedX );
    }

}
