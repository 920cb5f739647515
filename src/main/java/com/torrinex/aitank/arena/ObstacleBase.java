/*
 * Obstacles keep a stored list of locations and a name, and stay passive: no segment requires
 * action, and they never report a malfunction. placeObject swaps a single location, while
 * addLocation can add further cells.
 */
package com.torrinex.aitank.arena;

import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.Segment;
import com.torrinex.assertion.Assertion;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ObstacleBase extends ArenaObjectBase
        implements Obstacle
{

    protected Collection locations = new ArrayList();

    /**
     * This field is separate from the inherited name field, and setName and getName read and write
     * only this one.
     */
    protected String name;

    public Collection getLocations()
    {
        return locations;
    }

    public void setName( String newName )
    {
        name = newName;
    }

    public String getName()
    {
        return name;
    }

    public boolean requiresAction( Segment segment )
    {
        return false;
    }

    public void act( Segment segment, StandardArena arena, Battle battle )
    {
        Assertion.shouldNotReach( "Act should never be called on an obstacle." );
    }

    public void malfunction( StandardArena arena, Battle battle )
    {
        Assertion.shouldNotReach( "Malfunction should never be called on an obstacle." );
    }

    public boolean isMalfunctioned()
    {
        return false;
    }

    public void placeObject( Location location )
    {
        // With zero or one location, the list is cleared and the given Location object itself is
        // stored. For example, an obstacle at (2,3) placed at (5,5) ends up holding only (5,5).
        if ( getLocations().size() > 1 )
        {
            Assertion.shouldNotReach( "Not yet implemented" );
        }
        else
        {
            getLocations().clear();
            getLocations().add( location );
        }
    }

    /**
     * There is no duplicate check, and after a second add, placeObject takes the shouldNotReach
     * branch.
     */
    public void addLocation( Location location )
    {
        locations.add( location );
    }
}
