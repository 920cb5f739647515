/*
 * Signals a label that is already mapped, which newCommandSequence rejects; putCommandSequence
 * overwrites instead.
 */
package com.torrinex.aitank.tank.commands;

public class DuplicateCommandSequenceX extends CommandExceptionBaseX {

    public DuplicateCommandSequenceX(String message) {
        super(message);
    }

    public DuplicateCommandSequenceX(
        String message,
        Throwable exception
    ) {
        super(message, exception);
    }
}
