package com.torrinex.aitank.gui.battle;

import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.gui.battle.simplecanvas.SimpleCanvasDisplayPanel;
import com.torrinex.aitank.gui.battle.textviewer.TextBattleDisplayPanel;
import com.torrinex.aitank.gui.main.NavigationPanel;
import com.torrinex.beans.PropertyChanger;
import com.torrinex.gui.FrameHelper;
import com.torrinex.logging.CategoryCache;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Panel used to setup a battle and process a battle.
 * 
 */
public class BattlePanel extends JPanel implements PropertyChangeListener, ActionListener, PropertyChanger
{
	/**
	 * Property to initiate quiting the battle and return to main menu.
	 */
	public static String A_QUIT_BATTLE = "com.torrinex.aitank.gui.battle.BattlePanel.quitBattle";

	/**
	 * The battle this panel will control visually.
	 */
	protected Battle		battle;
	/**
	 * Panel that will be used to split battle into two sides.
	 */
	protected JSplitPane	splitPanel;
	/**
	 * Panel that will visually represent the battle setup panel
	 */
	protected BattleSetupPanel	battleSetupPanel;
	/**
	 * Property change support.
	 */
	protected PropertyChangeSupport changes = new PropertyChangeSupport( this );
	/**
	 * Create a new battle panel.
	 */
	public BattlePanel(Battle b)
	{
		super();
		setBattle( b );
		constructPanel();
	}
	/**
	 * Set the battle this panel will control visually.
	 */
	protected void setBattle(Battle battle)
	{
		// Detaches from the previous battle before replacing it, so the old battle stops notifying
		// this panel. Null is accepted on either side.
		if ( this.battle != null )
			this.battle.removePropertyChangeListener( this );
		this.battle = battle;
		if ( this.battle != null )
			this.battle.addPropertyChangeListener( this );
	}
	/**
	 * Return the battle for this panel.
	 */
	protected Battle getBattle()
	{
		return( this.battle );
	}
	/**
	 * Contruct this panel.
	 */
	protected void constructPanel()
	{
		this.splitPanel = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT );
		
		/* tank status list on the left, battle setup on the right */
		TankStatusListPanel	tankSetupPanel	= new TankStatusListPanel( getBattle() );
		JScrollPane	tankSetupPanelScroll	= new JScrollPane( tankSetupPanel );
		this.battleSetupPanel = new BattleSetupPanel( getBattle() );
		JScrollPane	panelScroll	= new JScrollPane( this.battleSetupPanel );	
		this.splitPanel.setLeftComponent( tankSetupPanelScroll );
		this.splitPanel.setRightComponent( panelScroll );
		
		add( this.splitPanel );
	}
	/**
	 * Listen for attempts to start a battle.  Appropriate actions will respond
	 * to the newly instantiated battle.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		String evtName = evt.getPropertyName();
		
		if ( Battle.A_BATTLE_STARTED.equals( evtName ) )
		{
			CategoryCache.getInstance( this ).debug( "A battle has begun!" );
			
			// The saved divider location is reapplied after the right side is swapped and the
			// frame is invalidated, so the split does not move when the new panel appears.
			int	dividerLocation	= this.splitPanel.getLastDividerLocation();
			// The display type comes from the setup panel's combo box. Registering here routes the
			// quit button to actionPerformed below.
			BattleControlPanel	p	= new BattleControlPanel( getBattle(), constructBattleDisplayPanel( this.battleSetupPanel.getBattleDisplayType() ) );
			p.addActionListener( this );
			this.splitPanel.setRightComponent( p );
			FrameHelper.invalidateContainingFrame( this, true );
			this.splitPanel.setDividerLocation( dividerLocation );
		}
	}
	/**
	 * Handle action events from panel.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String	cmd	= e.getActionCommand();
		CategoryCache.getInstance( this ).debug( "Got action event: " + cmd );
		
		if ( A_QUIT_BATTLE.equals( cmd ) )
		{
			CategoryCache.getInstance( this ).debug( "Firing property change: " + NavigationPanel.A_PANEL_DONE );
			// The battle is stopped before listeners are told to leave. The old value is null, so
			// PropertyChangeSupport always delivers the event.
			getBattle().quit();
			/**
			 * This cause the Navigation panel to tell the main application
			 * to redisplay the main menu for us.
			 */
			this.changes.firePropertyChange( NavigationPanel.A_PANEL_DONE, null, this );
		}
	}
	/**
	 * These listeners receive this panel's showMainMenu event; they are kept apart from the
	 * battle's own listener list.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		this.changes.addPropertyChangeListener( l );
	}	
	
	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		this.changes.removePropertyChangeListener( l );
	}
	
/**
 * Instantiate a new battle display panel for the given name.
 */
protected JPanel constructBattleDisplayPanel(String name)
{
	// A name that matches neither display constant yields null.
	JPanel	p	= null;
	
	if ( BattleSetupPanel.TEXT_DISPLAY.equals( name ) )
	{
		p = new TextBattleDisplayPanel( getBattle() );
	}
	else if ( BattleSetupPanel.VISUAL_DISPLAY.equals( name ) )
	{
		p = new SimpleCanvasDisplayPanel( getBattle() );
	}
	return( p );
}
}
