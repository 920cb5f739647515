/*
 * Thrown by the factory when a configured command class cannot be instantiated or accessed.
 */
package com.torrinex.aitank.tank.commands.system;

public class SystemCommandLoadErrorX extends SystemCommandExceptionBaseX
{

public SystemCommandLoadErrorX(String msg)
{
    super(msg);
}

public SystemCommandLoadErrorX(String msg, Throwable t)
{
    super(msg, t);
}
}
