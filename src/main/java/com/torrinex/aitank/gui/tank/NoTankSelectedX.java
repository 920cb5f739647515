package com.torrinex.aitank.gui.tank;

/**
 * Thrown when no tank was selected.
 */
public class NoTankSelectedX extends TankExceptionBase {

    /**
     * NavigationPanel catches this from TankEditorPanel and returns to the main menu without a
     * dialog.
     */
    public NoTankSelectedX(String message) {
        super(message);
    }

    public NoTankSelectedX(String message, Throwable cause) {
        super(message, cause);
    }

}
