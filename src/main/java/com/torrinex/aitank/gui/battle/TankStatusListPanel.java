package com.torrinex.aitank.gui.battle;

import com.torrinex.aitank.arena.ArenaObject;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.gui.battle.opponent.OpponentPanelFactory;
import com.torrinex.gui.FrameHelper;
import com.torrinex.logging.CategoryCache;

import java.awt.BorderLayout;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Maintains a list of all of the tanks in a battle and their current status.
 * Changes to the panel occur based on PROPERTY CHANGE events fired off by
 * the battle.
 *
 */
public class TankStatusListPanel extends JPanel implements PropertyChangeListener
{
	/**
	 * The battle this panel is going to show all of the tanks for.
	 */
	protected Battle	battle;
	/**
	 * Main container for internal entries.
	 */
	protected Container	mainPanel;
	
	/**
	 * Tank status panel for a battle.
	 */
	public TankStatusListPanel(Battle b)
	{
		super();
		setBattle( b );
		constructPanel();
	}
	
	/**
	 * Set the battle this panel represents.
	 */
	protected void setBattle(Battle battle)
	{
		// Removing before adding keeps this panel registered at most once. The battle must not be
		// null, because it is used without a check below.
		if ( battle != null )
		{
			battle.removePropertyChangeListener( this );
		}
		this.battle = battle;
		this.battle.addPropertyChangeListener( this );
	}
	
	/**
	 * Return the battle this panel represents.
	 */
	protected Battle getBattle()
	{
		return( this.battle );
	}
	
	/**
	 * Construct this panel.
	 */
	protected void constructPanel()
	{
		this.mainPanel = new Box( BoxLayout.Y_AXIS );
		JLabel	header	= new JLabel( "Tank Status" );
		this.mainPanel.add( header );
		add( this.mainPanel, BorderLayout.NORTH );
	}
	
	/**
	 * Listens for changes related to tank status.
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		String	evtName	= e.getPropertyName();
		
		if ( Battle.A_NEW_TANK_ADDED.equals( evtName ) )
		{
			CategoryCache.getInstance( this ).debug( "A new opponent has been added." );
			// The event's new value is the added object. The factory may return null, and then
			// that object gets no row.
			ArenaObject		o	= (ArenaObject) e.getNewValue();
			JPanel	p	= OpponentPanelFactory.getOpponentPanel( o );
			if ( p != null )
			{
				this.mainPanel.add( p );
				// Rows are appended in the order opponents arrive. The containing frame is
				// invalidated so the new row is laid out.
				FrameHelper.invalidateContainingFrame( this );
			}
		}
	}
	
}
