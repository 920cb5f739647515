/*
 * An obstacle that takes no harm: both damage overloads return false and change nothing, whatever
 * projectile or amount arrives.
 */
package com.torrinex.aitank.arena;

import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.tank.weapon.Projectile;

public class IndestructableObstacle extends ObstacleBase
{

    /**
     * It starts with no locations until placeObject or addLocation gives it one.
     */
    public IndestructableObstacle( String name )
    {
        setName( name );
    }

    public boolean damage( StandardArena arena, Battle battle,
            Projectile projectile )
    {
        return false;
    }

    public boolean damage( StandardArena arena, Battle battle,
            int damage )
    {
        return false;
    }
}
