package com.torrinex.aitank.arena;

import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.Segment;
import com.torrinex.aitank.tank.weapon.Projectile;

import java.util.Collection;

/**
 * <p>
 * ArenaObject Represents an object that exists somewhere within the arena.
 * </p>
 */
public interface ArenaObject
{

    /**
     * Property name for location change events. ArenaObjectBase.getCenter treats every entry from
     * getLocations() as part of the object, so implementations should return at least one location
     * once the object is placed.
     */
    public static final String	P_LOCATION	= "com.torrinex.aitank.arena.ArenaObject.location";

    /**
     * Returns the locations that this object occupies.
     */
    public Collection getLocations();

    /**
     * Returns the name of this object.
     */
    public String getName();

    /**
     * Returns true if this object requires the specified type of segment. False
     * otherwise.
     */
    public boolean requiresAction( Segment segmentType );

    /**
     * Executes any actions of the specified type within the specified arena
     * with the specified battle.
     */
    public void act( Segment segmentType, StandardArena arena, Battle battle );

    /**
     * Causes this object to malfunction within the specified arena and battle.
     */
    public void malfunction( StandardArena arena, Battle battle );

    /**
     * Returns true if this object is malfunctioned.
     */
    public boolean isMalfunctioned();

    /**
     * Places this object within the StandardArena.
     */
    public void placeObject( Location location );

    /**
     * Returns true if this object collides with the specified object.
     */
    public boolean collision( ArenaObject object );

    /**
     * Returns the bearing from the center of this object to the center of the
     * specified object.
     */
    public int getBearing( ArenaObject object );

    /**
     * Causes damage to this object from the specified projectile.
     */
    public boolean damage( StandardArena arena, Battle battle,
            Projectile projectile );

    /**
     * Hurts this object by the specified amount.
     */
    public boolean damage( StandardArena arena, Battle battle, int amount );

    /**
     * Associates the specified value with the specified visual value.
     */
    public void putVisualValue( Object key, Object value );

    /**
     * Returns the visual value associated with the specified key.
     */
    public Object getVisualValue( Object key );

    /**
     * Returns true if the specified key has a value.
     */
    public boolean containsVisualValue( Object key );
}
