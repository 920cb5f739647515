package com.torrinex.aitank.gui.battle;

import com.torrinex.aitank.engine.Battle;
import com.torrinex.logging.CategoryCache;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Includes a visual representation of the battle panel along with some
 * controls to interact with the battle direction.
 *
 */
public class BattleControlPanel extends JPanel implements ActionListener
{
	
	/**
	 * Pause the battle.
	 */
	public static String A_PAUSE = "com.torrinex.aitank.gui.battle.BattleControlPanel.pause";	

	/**
	 * The battle to control.
	 */
	protected Battle	battle;

	/**
	 * The display panel of the battle.
	 */
	protected JPanel	displayPanel;

	/**
	 * The button that pause / resumes the battle.
	 */
	protected JButton	pauseButton;

	/**
	 * Button that will quit the battle.
	 */
	protected JButton	quitBattleButton;

	/**
	 * Create a new battle control panel for this battle and for this display panels.
	 */
	public BattleControlPanel(Battle battle, JPanel panel)
	{
		super();
		setBattle(battle);
		setDisplayPanel(panel);
		// constructPanel creates both buttons; it must run before addActionListener, which uses
		// them directly.
		constructPanel();
	}

	/**
	 * Set the battle for this panel.
	 */
	protected void setBattle(Battle battle)
	{
		this.battle = battle;
	}

	/**
	 * Return the battle for this panel.
	 */
	protected Battle getBattle()
	{
		return (this.battle);
	}

	/**
	 * Set the display panel for this panel.
	 */
	protected void setDisplayPanel(JPanel displayPanel)
	{
		this.displayPanel = displayPanel;
	}

	/**
	 * Return the display panel for this panel.
	 */
	protected JPanel getDisplayPanel()
	{
		return (this.displayPanel);
	}

	/**
	 * Construct this panel.
	 */
	protected void constructPanel()
	{
		setLayout(new BorderLayout());
		add(getDisplayPanel(), BorderLayout.CENTER);
		add(constructButtonPanel(), BorderLayout.SOUTH);
	}
	/**
	 * Add a new action listener to this panel.
	 */
	public void addActionListener(ActionListener l)
	{
		// Outside listeners receive both buttons' events in addition to this panel's own handler,
		// which constructButtonPanel registered.
		this.pauseButton.addActionListener(l);
		this.quitBattleButton.addActionListener(l);
	}
	/**
	 * Create the button panel that will represent the controller properties
	 * of this panel.
	 */
	protected JPanel constructButtonPanel()
	{
		JPanel	p	= new JPanel();
		
		/* pause / resume button */
		this.pauseButton = new JButton( "Pause" );
		this.pauseButton.setActionCommand( A_PAUSE );
		this.pauseButton.addActionListener( this );
		p.add( this.pauseButton );
		
		/* quit battle button */
		this.quitBattleButton = new JButton( "Quit Battle" );
		// Reuses BattlePanel's command string so that a BattlePanel added through
		// addActionListener recognises the quit request.
		this.quitBattleButton.setActionCommand( BattlePanel.A_QUIT_BATTLE );
		this.quitBattleButton.addActionListener( this );
		p.add( this.quitBattleButton );
		
		return( p );
	}
	/**
	 * Handle action events related to this panel.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String	cmd	= e.getActionCommand();
		
		CategoryCache.getInstance( this ).debug( "Got action event: " + cmd );
		
		if ( A_PAUSE.equals( cmd ) )
		{
			// Toggle first, then read the state back. The label names what the next click will do:
			// "Resume" while paused.
			getBattle().setPause( ! getBattle().isPause() );
			if ( getBattle().isPause() )
				this.pauseButton.setText( "Resume" );
			else
				this.pauseButton.setText( "Pause" );
		}
		else if ( BattlePanel.A_QUIT_BATTLE.equals( cmd ) )
		{
			/**
			 * Quitting is handled by the listeners added through
			 * addActionListener.
			 */
		}
	}

}
