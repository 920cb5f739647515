/*
 * Thrown by CommandSequences when a requested or removed label has no mapped sequence.
 */
package com.torrinex.aitank.tank.commands;

public class NoSuchCommandSequenceX extends CommandExceptionBaseX {

    public NoSuchCommandSequenceX(String message) {
        super(message);
    }

    public NoSuchCommandSequenceX(String message, Throwable exception) {
        super(message, exception);
    }
}
