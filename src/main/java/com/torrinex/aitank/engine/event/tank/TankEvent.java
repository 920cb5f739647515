package com.torrinex.aitank.engine.event.tank;

import com.torrinex.aitank.engine.event.GameEventBase;
import com.torrinex.aitank.tank.AiTank;

/**
 * <p>The TankEvent represents an event that occurs to a tank (spawning, moving, firing, etc.)</p>
 */
public abstract class TankEvent extends GameEventBase
{

    /**
     * <p>Creates a new instance of TankEvent.</p>
     *
     * @param tank Source tank for the event.
     */
    public TankEvent(AiTank tank)
    {
        super();
        // The tank is stored only as the event source. getTank casts it back, so the source must
        // never be replaced by a non-tank.
        setTank(tank);
    }

    /**
     * <p>Accessor to the tank.</p>
     *
     * @return Tank
     */
    public AiTank getTank()
    {
        // If the source were set to anything other than an AiTank, this throws ClassCastException.
        return (AiTank) getSource();
    }

    /**
     * <p>Sets the tank.</p>
     *
     * @param tank Tank object.
     */
    protected void setTank(AiTank tank)
    {
        setSource(tank);
    }
}
