package com.torrinex.aitank.engine.event.tank;

import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.weapon.Projectile;

/**
 * <p>The ProjectileFiredEvent is used when a tank has successfully fired a Projectile.</p>
 */
public class ProjectileFiredEvent extends TankEvent
{

    /**
     * <p>Projectile that was fired.</p>
     */
    protected Projectile projectile;

    /**
     * <p>Creates a new instance of ProjectileFiredEvent.</p>
     */
    public ProjectileFiredEvent(AiTank source, Projectile projectile)
    {
        // The event source is the firing tank, not the projectile.
        super(source);
        // The projectile lives in its own field here, unlike ProjectileEvent, which stores it as
        // the source.
        setProjectile(projectile);
    }

    /**
     * <p>Accessor to fired projectile.</p>
     *
     * @return Projectile that was fired.
     */
    protected Projectile getProjectile()
    {
        // This is protected, so only subclasses and this package can reach the fired projectile.
        return projectile;
    }

    /**
     * <p>Sets the projectile that was fired.</p>
     *
     * @param projectile Projectile that was fired.
     */
    protected void setProjectile(Projectile projectile)
    {
        this.projectile = projectile;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(getSimpleSource());
        // The text names only the tank. The projectile does not appear.
        sb.append(" fired shot");
        return sb.toString();
    }
}
