package com.torrinex.aitank.tank.commands;

/**
 * The exception is thrown if a parameter has an bad format.
 */
public class ParameterFormatX extends CommandExceptionBaseX {

    /**
     * Thrown by Parameter.getLiteralValue when the value does not start with a single quote.
     */
    public ParameterFormatX(String message) {
        super(message);
    }

    public ParameterFormatX(String message, Throwable cause) {
        super(message, cause);
    }
}
