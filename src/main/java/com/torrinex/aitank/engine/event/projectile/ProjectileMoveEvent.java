package com.torrinex.aitank.engine.event.projectile;

import com.torrinex.aitank.tank.weapon.Projectile;

/**
 * <p>The ProjectileMoveEvent is used when a projectile moves to a new location in the arena.</p>
 */
public class ProjectileMoveEvent extends ProjectileEvent
{

    /**
     * <p>Creates a new instance of ProjectileMoveEvent.</p>
     *
     * @param projectile Source projectile.
     */
    public ProjectileMoveEvent(Projectile projectile)
    {
        super(projectile);
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(getSimpleSource());
        sb.append(" has moved forward to: ");
        // The location is read when toString runs, not captured when the move event was built.
        sb.append(getCenter());
        return sb.toString();
    }
}
