/*
 * Thrown by UserCommand.getReturnValue, wrapping the IndexOutOfBoundsException for an out-of-range
 * index.
 */
package com.torrinex.aitank.tank.commands;

public class NoSuchReturnValueX extends CommandExceptionBaseX {

    public NoSuchReturnValueX(String message) {
        super(message);
    }

    public NoSuchReturnValueX(String message, Throwable exception) {
        super(message, exception);
    }

}
