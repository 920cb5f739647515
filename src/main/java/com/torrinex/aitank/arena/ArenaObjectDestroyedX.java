package com.torrinex.aitank.arena;

/**
 * <p>
 * ArenaObjectDestroyedX Represents when something that was supposed to exist
 * no longer does.
 * </p>
 */
public abstract class ArenaObjectDestroyedX extends ArenaExceptionBaseX
{

    public ArenaObjectDestroyedX( String message )
    {
        super( message );
    }

    /**
     * Abstract, so only concrete subclasses are thrown. This form keeps the underlying cause
     * chained.
     */
    public ArenaObjectDestroyedX( String message, Throwable cause )
    {
        super( message, cause );
    }
}
