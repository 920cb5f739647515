package com.torrinex.aitank.engine.event.tank;

import com.torrinex.aitank.arena.ArenaObjectBase;
import com.torrinex.aitank.arena.Location;
import com.torrinex.aitank.tank.AiTank;

/**
 * <p>The TankMoveEvent is fired when a tank moves to a new location.</p>
 */
public class TankMoveEvent extends TankEvent
{

    /**
     * <p>Old center of the tank's location.</p>
     */
    protected Location oldCenter;

    /**
     * <p>Creates a new instance of TankMoveEvent.</p>
     *
     * @param tank      Tank moving.
     * @param oldCenter Old location of tank.
     */
    public TankMoveEvent(AiTank tank, Location oldCenter)
    {
        super(tank);
        // Only the old center is stored. The new center is always read from the tank.
        setOldCenter(oldCenter);
    }

    public Location getCenter()
    {
        // This is read on each call, so it gives the tank's center at query time, not at move
        // time.
        return ArenaObjectBase.getCenter(getTank());
    }

    protected void setOldCenter(Location l)
    {
        oldCenter = l;
    }

    /**
     * <p>Accessor to the old center of the tank.</p>
     *
     * @return The previous location of the tank.
     */
    public Location getOldCenter()
    {
        return oldCenter;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(getSimpleSource());
        sb.append(" has moved forward to: ");
        // Only the new center is printed. The old center is left out.
        sb.append(getCenter());
        return sb.toString();
    }
}
