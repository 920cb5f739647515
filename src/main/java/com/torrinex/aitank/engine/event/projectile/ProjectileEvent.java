package com.torrinex.aitank.engine.event.projectile;

import com.torrinex.aitank.arena.ArenaObjectBase;
import com.torrinex.aitank.arena.Location;
import com.torrinex.aitank.engine.event.GameEventBase;
import com.torrinex.aitank.tank.weapon.Projectile;

/**
 * <p>The ProjectileEvent represents an event that occurs to a projectile (firing, striking a wall, etc.)</p>
 */
public abstract class ProjectileEvent extends GameEventBase
{

    /**
     * <p>Creates a new instance of ProjectileEvent.</p>
     *
     * @param projectile Source projectile for the event.
     */
    public ProjectileEvent(Projectile projectile)
    {
        super();
        setProjectile(projectile);
    }

    /**
     * <p>Sets the projectile.</p>
     *
     * @param projectile Projectile object.
     */
    protected void setProjectile(Projectile projectile)
    {
        // The projectile is held only as the event source. getProjectile casts it back, so the
        // source must stay a Projectile or that cast fails.
        setSource(projectile);
    }

    /**
     * <p>Accessor to the projectile.</p>
     *
     * @return Projectile
     */
    public Projectile getProjectile()
    {
        return (Projectile) getSource();
    }

    public Location getCenter()
    {
        // The center is looked up on each call rather than stored with the event.
        return ArenaObjectBase.getCenter(getProjectile());
    }

}
