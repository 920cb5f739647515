/*
 * Exception that each execute in this package throws, with the command's formatted text, when
 * isValidUserCommand rejects the command.
 */
package com.torrinex.aitank.tank.commands.system;

public class InvalidUserCommandX extends SystemCommandExceptionBaseX {

    /**
     * Constructor for InvalidUserCommandX.
     */
    public InvalidUserCommandX( String message ) {
	    super( message );
    }

    /**
     * Constructor for InvalidUserCommandX.
     */
    public InvalidUserCommandX( String message, Throwable nestedX) {
	    super( message, nestedX );
    }

}
