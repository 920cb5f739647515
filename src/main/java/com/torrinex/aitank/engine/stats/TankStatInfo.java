package com.torrinex.aitank.engine.stats;

import com.torrinex.aitank.arena.ArenaObject;
import com.torrinex.aitank.engine.Opponent;
import com.torrinex.aitank.tank.AiTank;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Maintains general information for a tank in the battle.
 *
 */
public class TankStatInfo
{
	/**
	 * The tank that this info object is for.
	 */
	protected AiTank	tank;
	/**
	 * Num of times tank has beed destroyed.
	 */
	protected int	deaths;
	/**
	 * Stores the number of kills (value) that an opponent (key) has gotten.
	 * Map -> { Tank, Integer }
	 */
	protected Map	kills;
	/**
	 * Create a new stat info object for a tank.
	 */
	public TankStatInfo(AiTank tank)
	{
		super();
		setTank( tank );
		// Every record starts at zero deaths and an empty kill map.
		setDeaths( 0 );
		setKills( new HashMap() );
	}
	/**
	 * Set the tank that this info object is for.
	 */
	protected void setTank(AiTank tank)
	{
		this.tank = tank;
	}
	/**
	 * Return the tank that this info object is for.
	 */
	public AiTank getTank()
	{
		return( this.tank );
	}
	/**
	 * Sets the number of times the tank has died.
	 */
	protected void setDeaths(int deaths)
	{
		this.deaths = deaths;
	}
	/**
	 * Return the number of times the tank has died.
	 */
	public int getDeaths()
	{
		return( this.deaths );
	}
	/**
	 * Set the internal kills map.
	 */
	protected void setKills(Map killMap)
	{
		this.kills = killMap;
	}
	/**
	 * Return the kills map.
	 */
	protected Map getKills()
	{
		return( this.kills );
	}
	/**
	 * Returns a string dump of the internal kills map.
	 */
	protected String getKillsToString()
	{
		StringBuffer	b	= new StringBuffer();
		Map				m	= getKills();
		Iterator		i	= m.keySet().iterator();
		
		b.append( "{" );
		while( i.hasNext() )
		{
			// Keys are cast to Opponent, so the map must hold only opponents; an empty map prints
			// "{}".
			ArenaObject o = (Opponent) i.next();
			b.append( o.getName() );
			b.append( "=" );
			b.append( m.get( o ) );
			if ( i.hasNext() )
				b.append( ", " );
		}
		b.append( "}" );
		
		return( b.toString() );
	}
	/**
	 * Increment the number of deaths for the tank.
	 */
	public void incrementDeaths()
	{
		setDeaths( getDeaths() + 1 );
	}
	/**
	 * Increment the number of kills this tank has gotten on an opponent.
	 */
	public void incrementKills(Opponent opponent)
	{
		Map		kills		= getKills();
		// The first kill on an opponent seeds a 0 entry so it can be read back below. With no
		// entry the stored count becomes 1; with 2 it becomes 3.
		if ( ! kills.containsKey( opponent ) )
		{
			kills.put( opponent, new Integer( 0 ) );
		}
		Integer	numKills	= (Integer) kills.get( opponent );
		// Integer values cannot be changed, so a new one replaces the old entry.
		kills.put( opponent, new Integer( numKills.intValue() + 1 ) );
	}
	/**
	 * Standard toString() implementation.
	 */
	public String toString()
	{
		StringBuffer	b	= new StringBuffer( 256 );
		
		b.append( "TankStatInfo [" );
		
		b.append( "tank.name=" );
		b.append( getTank().getName() );
		
		b.append( ", deaths=" );
		b.append( getDeaths() );
		
		b.append( ", kills=" );
		b.append( getKillsToString() );
		
		b.append( "]" );
		return( b.toString() );
	}
}
