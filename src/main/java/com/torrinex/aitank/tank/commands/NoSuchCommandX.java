/*
 * Thrown by CommandSequence for a command not in the list or an out-of-range index.
 */
package com.torrinex.aitank.tank.commands;

public class NoSuchCommandX extends CommandExceptionBaseX {

    public NoSuchCommandX(String message) {
        super(message);
    }

    public NoSuchCommandX(final String message, final Throwable exception) {
        super(message, exception);
    }

}
