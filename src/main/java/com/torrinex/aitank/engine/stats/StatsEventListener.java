package com.torrinex.aitank.engine.stats;

import com.torrinex.aitank.arena.ArenaObject;
import com.torrinex.aitank.engine.Opponent;
import com.torrinex.aitank.engine.event.GameEvent;
import com.torrinex.aitank.engine.event.GameEventListener;
import com.torrinex.aitank.engine.event.tank.TankDestroyedEvent;
import com.torrinex.aitank.engine.event.time.EndGameEvent;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.weapon.Projectile;
import com.torrinex.logging.CategoryCache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Listens for events that would impact key statistics that need to be kept
 * track of for battles.  OBSERVER PATTERN based implementation.
 *
 */
public class StatsEventListener implements GameEventListener
{
	/**
	 * Internal map to hold TankStatInfo objects for each tank.
	 * Map -> [ Tank, TankStatInfo ]
	 */
	protected Map	statMap;
	/**
	 * Default constructor.  Sets up stat map type.
	 */
	public StatsEventListener()
	{
		super();
		setStatMap( new HashMap() );
	}
	/**
	 * Method that can be used to filter out events we might have an interest
	 * in responding to.
	 */
	public void gameEvent(GameEvent event)
	{
		// Only tank-destroyed and end-game events update or report stats; every other event is
		// ignored.
		if ( event instanceof TankDestroyedEvent )
		{
			handleTankDestroyedEvent( (TankDestroyedEvent) event );
		}
		else if ( event instanceof EndGameEvent )
		{
			handleEndGameEvent( (EndGameEvent) event );
		}
	}
	/**
	 * Set the internal stat map.
	 */
	protected void setStatMap(Map map)
	{
		this.statMap = map;
	}
	/**
	 * Return the internal stat map.
	 */
	protected Map getStatMap()
	{
		return( this.statMap );
	}
	/**
	 * Renders the map as {name=info, name=info}, with the separator only between entries, so an
	 * empty map gives "{}". Every key is cast to AiTank.
	 */
	protected String getStatMapToString()
	{
		StringBuffer	b	= new StringBuffer();
		Map				m	= getStatMap();
		Iterator		i	= m.keySet().iterator();
		
		b.append( "{" );
		while( i.hasNext() )
		{
			AiTank tank = (AiTank) i.next();
			b.append( tank.getName() );
			b.append( "=" );
			b.append( m.get( tank ) );
			if ( i.hasNext() )
				b.append( ", " );
		}
		b.append( "}" );
		
		return( b.toString() );
	}
	/**
	 * Creates and stores a zeroed record the first time a tank is seen, so this never returns null
	 * and each tank keeps one record for the life of the listener.
	 */
	public TankStatInfo getTankStatInfo(AiTank tank)
	{
		TankStatInfo	info	= (TankStatInfo) getStatMap().get( tank );
		if ( info == null )
		{
			CategoryCache.getInstance( this ).debug( "Generating new tank stat info object for " + tank.getName() );
			info = new TankStatInfo( tank );
			getStatMap().put( tank, info );
		}
		return( info );
	}
	/**
	 * Handles tanks destroyed events.
	 */
	protected void handleTankDestroyedEvent(TankDestroyedEvent event)
	{
		AiTank	destroyedTank	= event.getTank();
		
		// The death is counted even when no cause is known.
		getTankStatInfo( destroyedTank ).incrementDeaths();
		if ( event.hasCause() )
		{
			ArenaObject	o	= event.getCause();
			// A kill is credited only for a projectile whose source is an Opponent; any other
			// cause records the death alone. That source is then cast to AiTank.
			if ( o instanceof Projectile )
			{
				ArenaObject	source	= ((Projectile) o).getSource();
				if ( source instanceof Opponent )
				{
					getTankStatInfo( ((AiTank) source) ).incrementKills( destroyedTank );
				}
			}
		}
	}
	protected void handleEndGameEvent(EndGameEvent event)
	{
		// Logs the whole stat map once, through toString, when the game ends.
		CategoryCache.getInstance( this ).info( this );
	}
	/**
	 * Standard toString() implementation.
	 */
	public String toString()
	{
		StringBuffer	b	= new StringBuffer( 1024 );
		
		b.append( "StatsEventListener [" );
		
		b.append( "statMap=" );
		b.append( getStatMapToString() );
		
		b.append( "]" );
		return( b.toString() );
	}
}
