package com.torrinex.aitank.engine.event.damage;

import com.torrinex.aitank.tank.weapon.Projectile;

/**
 * <p>The ProjectileDamageEvent is a damage event that comes from a Projectile.</p>
 */
public class ProjectileDamageEvent extends DamageEvent
{

    /**
     * <p>Projectile where damage came from.</p>
     */
    protected Projectile sourceProjectile;

    /**
     * <p>Creates a new instance of ProjectileDamageEvent.</p>
     */
    public ProjectileDamageEvent(Object source, Projectile projectile)
    {
        // The damage amount is read from the projectile once, here, and stored as an int. A null
        // projectile throws NullPointerException at this line.
        super(source, projectile.getDamageAmount());
        // The projectile is also kept for subclasses, but the event source remains the given
        // source object.
        setSourceProjectile(projectile);
    }

    /**
     * <p>Sets the source projectile.</p>
     *
     * @param projectile Source of damage.
     */
    protected void setSourceProjectile(Projectile projectile)
    {
        sourceProjectile = projectile;
    }

    /**
     * <p>Accessor to source projectile.</p>
     *
     * @return Source projectile.
     */
    protected Projectile getSourceProjectile()
    {
        return sourceProjectile;
    }
}
