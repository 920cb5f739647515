/*
 * Common abstract parent of the command exceptions; each constructor passes its message, and any
 * cause, to ExceptionBaseX.
 */
package com.torrinex.aitank.tank.commands;

import com.torrinex.exception.ExceptionBaseX;

public abstract class CommandExceptionBaseX extends ExceptionBaseX {

    public CommandExceptionBaseX(String message) {
        super(message);
    }

    public CommandExceptionBaseX(final String message, final Throwable exception) {
        super(message, exception);
    }
}
