package com.torrinex.aitank.gui.battle;

import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.sounds.SoundEventListener;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.loader.TankLoader;
import com.torrinex.data.loader.LoaderExceptionBaseX;
import com.torrinex.gui.ExceptionDialog;
import com.torrinex.logging.CategoryCache;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel that will actually process adding tanks to a battle.
 *
 * Also lets the user pick a specific battle viewer.
 */
public class BattleSetupPanel extends JPanel implements ActionListener, PropertyChangeListener
{
	
	/**
	 * Add a new tank to the battle.
	 */
	public static String A_ADD_TANK = "com.torrinex.aitank.gui.battle.addTank";
	
	/**
	 * Start the battle.
	 */
	public static String A_START_BATTLE = "com.torrinex.aitank.gui.battle.startBattle";
	
	/**
	 * Set the spawn count
	 */
	public static String A_SPAWN_NUMBER	= "com.torrinex.aitank.gui.battle.spawnCount";
	
	/**
	 * The battle that this panel controls for its tanks.
	 */
	protected Battle	battle;
	
	/**
	 * A file chooser that is used to select a tank file to load.
	 */
	protected JFileChooser	fileChoose;
	
	/**
	 * A button that will begin the battle -- it is disabled until
	 * 2 or more tanks are in the battle.
	 */
	protected JButton	startBattleButton;
	
	/**
	 * The combo box that determines what style/type of battle display to startup
	 * the application with.
	 */
	protected JComboBox battleDisplay;
	
	/**
	 * The spawn list box.
	 */
	protected JComboBox spawnList;
	
	/**
	 * String Constants for display types.
	 */
	public static final String	TEXT_DISPLAY	= "Textual Display";

	public static final String	VISUAL_DISPLAY	= "Visual Display";
	
	/**
	 * Create a battle panel for the given parameters.
	 */
	public BattleSetupPanel(Battle b)
	{
		super();
		setBattle( b );
		StandardArena arena = new StandardArena();
		// The battle gets its arena as soon as this panel is built, before any tank is added.
		getBattle().setArena( arena );	// make sure of arena & size
		constructPanel();
		// If the TANK_HOME system property is set, it is the chooser's starting directory;
		// otherwise JFileChooser uses its default directory.
		String tankHome = System.getProperty( "TANK_HOME" );
		if ( tankHome == null )
		{
			this.fileChoose = new JFileChooser();
		}
		else
		{
			this.fileChoose = new JFileChooser( tankHome );
		}
	}
	
	/**
	 * Set the battle we are controlling.
	 */
	protected void setBattle(Battle battle)
	{
		// Removing before adding keeps this panel registered at most once on the battle. The
		// battle must not be null, because it is used without a check below.
		if ( battle != null )
			battle.removePropertyChangeListener( this );
		this.battle = battle;
		
		/* listen for new tanks coming in */
		this.battle.addPropertyChangeListener( this );
	}
	
	/**
	 * Return the battle this panel is controlling.
	 */
	protected Battle getBattle()
	{
		return( this.battle );
	}
	
	protected void constructPanel()
	{
		JPanel	buttonPanel	= new JPanel();
		setLayout( new BorderLayout() );
		// Three rows by two columns. The six components added below fill the rows in order: the
		// two buttons, the display label and combo, then the respawn label and combo.
		buttonPanel.setLayout( new GridLayout( 3, 2 ) );
		
		JButton	addTankButton	= new JButton( "Add Tank To Battle" );
		addTankButton.setToolTipText( "Use this button to add tanks into the current battle." );
		addTankButton.setActionCommand( A_ADD_TANK );
		addTankButton.addActionListener( this );
		
		this.startBattleButton = new JButton( "Begin Battle!" );
		this.startBattleButton.setToolTipText( "User this button begin the battle!" );
		this.startBattleButton.setActionCommand( A_START_BATTLE );
		// Stays disabled until propertyChange sees more than one opponent.
		this.startBattleButton.setEnabled( false );
		this.startBattleButton.addActionListener( this );
		
		buttonPanel.add( addTankButton );
		buttonPanel.add( this.startBattleButton );
		buttonPanel.add( new JLabel( "Select Display Type", JLabel.CENTER ) );
		buttonPanel.add( constructBattledDisplayCombo() );		
		buttonPanel.add( new JLabel( "Respawns", JLabel.CENTER ) );
		buttonPanel.add( constructRespawnCombo() );
		
		
		add( buttonPanel, BorderLayout.NORTH );
		
	}
	
	/**
	 * Construct a spawn count combo box. 
	 */
	protected JComboBox constructRespawnCombo()
	{
		// Each option is passed to Integer.parseInt when selected, so each must be a plain
		// integer. "1" is preselected before the listener is attached, so no action event fires
		// for it.
		String	nums[]	= { "1", "5", "10", "15", "20", "25" };
		this.spawnList = new JComboBox( nums );
		this.spawnList.setSelectedIndex( 0 );
		this.spawnList.setActionCommand( A_SPAWN_NUMBER );
		this.spawnList.addActionListener( this );
		return( this.spawnList );
	}
	/**
	 * Construct the battled display combo box.
	 */
	protected JComboBox constructBattledDisplayCombo()
	{
		this.battleDisplay = new JComboBox();
		// Added first, so the visual display is the default. These strings must equal the
		// constants BattlePanel compares against.
		this.battleDisplay.addItem( VISUAL_DISPLAY );
		this.battleDisplay.addItem( TEXT_DISPLAY );
		return( this.battleDisplay );
	}
	
	/**
	 * Return the string mnemonic for the selected battle display type.
	 */
	public String getBattleDisplayType()
	{
		return( (String) this.battleDisplay.getSelectedItem() );
	}
	
	protected void showLoadTankDialog()
	{
		// Cancelling the dialog does nothing. A loader failure is logged and shown in a dialog,
		// and the battle is left unchanged.
		if ( this.fileChoose.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION )
		{
			File	f	= this.fileChoose.getSelectedFile();
			CategoryCache.getInstance( this ).debug( "User is attempting to load tank file: " +
													 f.getAbsolutePath() );
			try
			{
				AiTank	t	= TankLoader.loadTank( f );
				this.getBattle().addOpponent( t );
			}
			catch( LoaderExceptionBaseX e )
			{
				CategoryCache.getInstance( this ).error( "Failed to load tank file: " + f.getName() +
														 " due to: " + e );
				ExceptionDialog.showException( e );
			}
		}
	}
	
	/**
	 * Process action events for the panel.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String	cmd	= e.getActionCommand();
		
		if ( A_ADD_TANK.equals( cmd ) )
		{
			showLoadTankDialog();
		}
		else if ( A_SPAWN_NUMBER.equals( cmd ) )
		{
			/* retrieve spawn count and update battle */
			String n = (String) this.spawnList.getSelectedItem();
			CategoryCache.getInstance( this ).debug( "Changing spawn number: " + n );
			this.battle.setStartOpponentLives( Integer.parseInt( n ) );
		}
		else if ( A_START_BATTLE.equals( cmd ) )
		{
			/**
			 * Launch the battle in a seperate thread.
			 */
			CategoryCache.getInstance( this ).debug( "Starting the battle!" );
			// Battles started from the window are heard.
			getBattle().addGameEventListener( new SoundEventListener() );
			// Runs apart from the Swing event thread, so the window stays responsive while the
			// battle plays.
			getBattle().executeBattleAsThread();
		}
	}
	
	/**
	 * Listen for new opponents being added to the battle.  Enables the start
	 * button once there are two or more opponents.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		String	evtName	= evt.getPropertyName();
		
		if ( Battle.A_NEW_TANK_ADDED.equals( evtName ) )
		{
			CategoryCache.getInstance( this ).debug( "A new opponent has been added." );
			// Enabled once there are at least two opponents; nothing here disables it again.
			if ( getBattle().getNumberOfOpponents() > 1 )
			{
				this.startBattleButton.setEnabled( true );
			}
		}
	}
	
}
