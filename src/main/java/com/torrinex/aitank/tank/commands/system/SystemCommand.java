package com.torrinex.aitank.tank.commands.system;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.TankDestroyedX;
import com.torrinex.aitank.tank.commands.CommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.UserCommand;

/**
 * The interface for system commands that tanks can execute.
 */
public interface SystemCommand
{
    /**
     * The method used to execute the command, changing the state of the
     * tank, arena and battle.
     *
     * @param myself    - the tank initiating the command.
     * @param userCommand     - the command to execute.
     * @param arena - the arena the command runs in.
     * @param battle     - the battle to receive the event.
     * @return whether the command has finished.
     * @throws SystemCommandExceptionBaseX if the command cannot be executed.
     */
    boolean execute (
            AiTank myself,
            UserCommand userCommand,
            StandardArena arena,
            Battle battle)
            throws SystemCommandExceptionBaseX,
            CommandExceptionBaseX,
            TankDestroyedX;

    /**
     * The method to use to determine whether the given UserCommand is valid
     * for this command.
     *
     * @param command the user command to check.
     * @return whether the command is valid.
     */
    boolean isValidUserCommand (final UserCommand command);

    /**
     * Sets the descriptor for this SystemCommand.
     *
     * @param systemCommandDescriptor the descriptor for this command.
     */
    void setSystemCommandDescriptor (final SystemCommandDescriptor systemCommandDescriptor);

    /** @return the SystemCommandDescriptor for this SystemCommand. */
    SystemCommandDescriptor getSystemCommandDescriptor ();
}
