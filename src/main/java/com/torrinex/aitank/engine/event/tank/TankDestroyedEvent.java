package com.torrinex.aitank.engine.event.tank;

import com.torrinex.aitank.arena.ArenaObject;
import com.torrinex.aitank.tank.AiTank;

/**
 * <p>The TankDestroyedEvent is thrown when a tank is destroyed.</p>
 */
public class TankDestroyedEvent extends TankEvent
{

    /**
     * <p>Object that caused the tank's destruction.</p>
     */
    protected ArenaObject cause;

    /**
     * <p>Creates a new instance of TankDestroyedEvent.</p>
     *
     * @param tank Tank that's destroyed.
     */
    public TankDestroyedEvent(AiTank tank)
    {
        // This constructor leaves cause null, so hasCause returns false.
        super(tank);
    }

    /**
     * <p>Creates a new instance of TankDestroyedEvent.</p>
     *
     * @param destroyed Object destroyed.
     * @param cause     Cause that destroyed the specified object.
     */
    public TankDestroyedEvent(AiTank destroyed, ArenaObject cause)
    {
        super(destroyed);
        // A null cause is accepted and behaves the same as the one-argument constructor.
        setCause(cause);
    }

    protected void setCause(ArenaObject cause)
    {
        this.cause = cause;
    }

    /**
     * Check this before using getCause, which returns null when no cause was given.
     */
    public boolean hasCause()
    {
        return (getCause() != null);
    }

    public ArenaObject getCause()
    {
        return cause;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(getSimpleSource());
        // The cause is never included in the text, even when one is set.
        sb.append(" has been destroyed.");
        return sb.toString();
    }
}
