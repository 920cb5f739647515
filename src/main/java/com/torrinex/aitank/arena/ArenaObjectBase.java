package com.torrinex.aitank.arena;

import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.Segment;
import com.torrinex.aitank.tank.weapon.Projectile;
import com.torrinex.logging.CategoryCache;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * ArenaObjectBase Base functionality for most arena objects.
 * </p>
 */
public abstract class ArenaObjectBase implements ArenaObject
{

    protected String	name;

    protected Map		visualValues	= new HashMap();

    /**
     * Returns the center of the specified arena object.
     */
    public static Location getCenter( ArenaObject arenaObject )
    {
        Location northWest = null;
        Location northEast = null;
        Location southWest = null;
        Location southEast = null;

        // Callers must pass an object with at least one location. Otherwise the corners stay null
        // and the arithmetic below throws.
        for ( Iterator locationIter = arenaObject.getLocations().iterator(); locationIter
                .hasNext(); )
        {
            Location location = ( Location ) locationIter.next();
            CategoryCache.getInstance( ArenaObjectBase.class ).debug(
                    "Checking location of: " + location
                            + " to see if it's a boundary." );
            // Check if we found a more north-west, north-east, south-west or
            // south-east point.
            if ( northWest == null || location.isNorthWestOf( northWest ) )
            {
                northWest = location;
            }

            if ( northEast == null || location.isNorthEastOf( northEast ) )
            {
                northEast = location;
            }

            if ( southWest == null || location.isSouthWestOf( southWest ) )
            {
                southWest = location;
            }

            if ( southEast == null || location.isSouthEastOf( southEast ) )
            {
                southEast = location;
            }
        }

        // Now, we'll calculate the center.
        int centerX = ( ( ( northEast.getX() + northWest.getX() ) / 2 ) + ( ( southEast
                .getX() + southWest.getX() ) / 2 ) ) / 2;
        int centerY = ( ( ( northWest.getY() + southWest.getY() ) / 2 ) + ( ( northEast
                .getY() + southEast.getY() ) / 2 ) ) / 2;

        // Both coordinates are truncated at each halving. For example, x corners 0, 3, 0, 3 give
        // ((0+3)/2 + (0+3)/2)/2 = (1+1)/2 = 1, not 1.5.
        Location center = new Location( centerX, centerY );
        CategoryCache.getInstance( ArenaObjectBase.class ).debug(
                "Center of " + arenaObject.getName() + " is : " + center );

        return center;
    }

    public int getBearing( ArenaObject arenaObject )
    {
        Location fromLocation = getCenter( this );
        Location toLocation = getCenter( arenaObject );
        // Location.getBearing gives 0 up to 360. Values above 180 are folded, so 270 becomes -90
        // while 180 stays 180.
        int bearing = Location.getBearing( fromLocation, toLocation );
        // Express the bearing in the range -180 to 180.
        if ( bearing > 180 )
        {
            bearing -= 360;
        }

        return bearing;
    }

    public int getDistance( ArenaObject arenaObject )
    {
        Location fromLocation = getCenter( this );
        Location toLocation = getCenter( arenaObject );
        // Measured center to center and truncated, so centers (0,0) and (1,1) are 1 apart, not
        // 1.41.
        int distance = Location.distance( fromLocation, toLocation );
        return distance;
    }

    /**
     * Returns true if this object shares a location with the specified object.
     */
    public boolean collision( ArenaObject arenaObject )
    {
        boolean result = false;
        Collection thisLocations = getLocations();
        Collection otherLocations = arenaObject.getLocations();

        // Compares every pair and stops at the first shared location. An empty collection on
        // either side gives false. Equality is by coordinates through Location.equals.
        for ( Iterator iter = thisLocations.iterator(); iter.hasNext() && !result; )
        {
            Location thisLocation = ( Location ) iter.next();
            for ( Iterator otherIter = otherLocations.iterator(); otherIter
                    .hasNext()
                    && !result; )
            {
                Location otherLocation = ( Location ) otherIter.next();
                result = thisLocation.equals( otherLocation );
            }
        }

        return result;
    }

    public Object getVisualValue( Object key )
    {
        return visualValues.get( key );
    }

    public void putVisualValue( Object key, Object value )
    {
        // Visual values live in a plain HashMap, so null keys and values are allowed and a
        // repeated key replaces the old value.
        visualValues.put( key, value );
    }

    public boolean containsVisualValue( Object key )
    {
        return visualValues.containsKey( key );
    }

    /**
     * Places this ArenaObject at the specified location.
     */
    public abstract void placeObject( Location location );

    /**
     * Returns the collection of locations that this ArenaObject occupies.
     */
    public abstract Collection getLocations();

    /**
     * Returns the name of this ArenaObject.
     */
    public abstract String getName();

    /**
     * Causes this ArenaObject to malfunction.
     */
    public abstract void malfunction( StandardArena arena, Battle battle );

    /**
     * Returns true if this ArenaObject is currently malfunctioned.
     */
    public abstract boolean isMalfunctioned();

    /**
     * Returns true if this ArenaObject needs to act in the specified segment.
     */
    public abstract boolean requiresAction( Segment segment );

    /**
     * Causes this ArenaObject to act.
     */
    public abstract void act( Segment segment, StandardArena arena,
            Battle battle );

    public abstract boolean damage( StandardArena arena, Battle battle,
            int amount );

    public abstract boolean damage( StandardArena arena, Battle battle,
            Projectile projectile );
}
