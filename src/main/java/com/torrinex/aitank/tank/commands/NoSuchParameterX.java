/*
 * Thrown by UserCommand.getParameter, wrapping the IndexOutOfBoundsException for an out-of-range
 * index.
 */
package com.torrinex.aitank.tank.commands;

public class NoSuchParameterX extends CommandExceptionBaseX {

    public NoSuchParameterX(String message) {
        super(message);
    }

    public NoSuchParameterX(final String message, final Throwable exception) {
        super(message, exception);
    }

}
