/*
 * Abstract root for arena exceptions, which passes a message and an optional cause straight up to
 * ExceptionBaseX.
 */
package com.torrinex.aitank.arena;

import com.torrinex.exception.ExceptionBaseX;

public abstract class ArenaExceptionBaseX extends ExceptionBaseX
{

    public ArenaExceptionBaseX( String message )
    {
        super( message );
    }

    public ArenaExceptionBaseX( String message, Throwable cause )
    {
        super( message, cause );
    }
}
