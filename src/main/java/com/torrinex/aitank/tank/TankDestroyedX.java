package com.torrinex.aitank.tank;

import com.torrinex.aitank.arena.ArenaObjectDestroyedX;

/**
 * Class <code>TankDestroyedX</code> represents an error that occurs
 * when a tank is destroyed.
 *
 */
public class TankDestroyedX extends ArenaObjectDestroyedX
{

	/**
	 * AiTank.act catches this type separately, so it never sets isMalfunction.
	 */
	public TankDestroyedX(String msg)
	{
		super(msg);
	}

	public TankDestroyedX(String msg, Throwable nested)
	{
		super(msg, nested);
	}

}
