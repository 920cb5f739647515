package com.torrinex.aitank.engine.event.tank;

import com.torrinex.aitank.tank.AiTank;

/**
 * <p>The TankSpawnEvent is thrown when a tank is spawned into the arena.</p>
 */
public class TankSpawnEvent extends TankEvent
{

    /**
     * <p>Creates a new instance of TankSpawnEvent.</p>
     *
     * @param tank Tank being spawned.
     */
    public TankSpawnEvent(AiTank tank)
    {
        super(tank);
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(getSimpleSource());
        // The spawn location is not part of the event. The text names only the tank.
        sb.append(" has been spawned.");
        return sb.toString();
    }
}
