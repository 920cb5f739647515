/*
 * Abstract parent for system command errors; both constructors pass the message and optional cause
 * upward.
 */
package com.torrinex.aitank.tank.commands.system;

import com.torrinex.exception.ExceptionBaseX;

public abstract class SystemCommandExceptionBaseX extends ExceptionBaseX
{
public SystemCommandExceptionBaseX(String msg)
{
    super(msg);
}

public SystemCommandExceptionBaseX(String msg, Throwable t)
{
    super(msg, t);
}
}
