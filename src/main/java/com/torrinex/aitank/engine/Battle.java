package com.torrinex.aitank.engine;

import com.torrinex.aitank.arena.ArenaObject;
import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.event.GameEvent;
import com.torrinex.aitank.engine.event.GameEventListener;
import com.torrinex.aitank.engine.event.GameEventSupport;
import com.torrinex.aitank.engine.event.time.EndGameEvent;
import com.torrinex.aitank.engine.event.time.SegmentEndGameEvent;
import com.torrinex.aitank.engine.event.time.SegmentStartGameEvent;
import com.torrinex.aitank.engine.event.time.StartGameEvent;
import com.torrinex.aitank.engine.stats.StatsEventListener;
import com.torrinex.assertion.Assertion;
import com.torrinex.logging.CategoryCache;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

/**
 * This class handles the battle between the opponents.
 * This is the main game engine.
 */
public class Battle implements Runnable {

	/**
	 * Listeners registered with addPropertyChangeListener tell these events apart by these exact
	 * strings, so changing a value breaks any listener that compares against it.
	 */
	public static String A_NEW_TANK_ADDED = 
						"com.torrinex.aitank.engine.NewTankAdded";
	public static String A_BATTLE_STARTED =
						"com.torrinex.aitank.engine.BattleStarted";
	public static String A_ALL_TANKS_NONFUNCTIONAL =
						 "com.torrinex.aitank.enging.AllTanksMalfunction";
	public static String A_VICTORY = "com.torrinex.aitank.enging.Victory";

	protected int startOpponentLives = 1;
	/**
	 * Caps the passes within one segment. Passes 0 through 100 may act. From pass 101 on, any
	 * opponent still asking to act is malfunctioned instead, so a segment cannot loop forever.
	 */
	protected int MAX_SEGMENT_LOOPS = 100;
	
	protected PropertyChangeSupport changes = 
					new PropertyChangeSupport(this);
	protected GameEventSupport events = new GameEventSupport();

	protected StandardArena arena;
	protected Collection opponents;
	protected Segment segment;
	protected boolean pause;
	protected boolean renderPauseUsed = false;
	protected boolean renderPause;
	protected boolean gameOver = false;
	protected Thread gameThread;
	protected StatsEventListener statsListener;
	
	public Battle() {
		opponents = new ArrayList();
	}
		
	public void setArena(StandardArena arena) { 
		this.arena = arena; 
	}
	public StandardArena getArena() { 
		return this.arena; 
	}
	public void setStartOpponentLives(int startOpponentLives) {
		this.startOpponentLives = startOpponentLives;
	}
	public int getStartOpponentLives() { 
		return this.startOpponentLives; 
	}
	
	/**
	 * The opponents involved in this battle.
	 */
	protected Collection getOpponents() { 
		return opponents; 
	}
	public int getNumberOfOpponents() { 
		return getOpponents().size(); 
	}
	public void addOpponent(ArenaObject opponent) {
		getOpponents().add(opponent);
		changes.firePropertyChange(A_NEW_TANK_ADDED, null, opponent);
	}
	public void removeOpponent(ArenaObject opponent) {
		getOpponents().remove(opponent);
	}
	
	public Segment getCurrentSegment() {
		return this.segment;
	}
	

	public void run() {
		executeBattle();
	}
	
	/**
	 * Execute the battle in a separate thread.
	 */
	public void executeBattleAsThread() {
		// gameThread is set before start, so executeBattle keeps this thread as the monitor for
		// pause waits.
		gameThread = new Thread(this);
		gameThread.setPriority(Thread.MIN_PRIORITY);
		gameThread.start();
	}
	
	/**
	 * Execute the battle.
	 * This method does not return until the battle is over.
	 */
	public void executeBattle() {
		CategoryCache.getInstance(this).info("Executing Battle!");
		Assertion.isNotNull(getArena(), 
			"Arena can't be null when you start the battle");
		Assertion.isTrue(getOpponents().size() > 0, 
			"There must be opponents for battle to occur: " +
			"getOpponents().size() = " + getOpponents().size());

		// When called directly, the caller's thread becomes the pause monitor. This must happen
		// before setPause, which wakes gameThread.
		if (gameThread == null) {
			gameThread = Thread.currentThread();
		}

		// Each run gets a new statistics listener in place of the last run's.
		removeGameEventListener(statsListener);
		statsListener = new StatsEventListener();
		addGameEventListener(statsListener);
		changes.firePropertyChange(A_BATTLE_STARTED, null, this);

		// Opponents get their lives and battle state before they are placed in the arena. The
		// arena is initialized only once it holds them.
		initializeOpponents();
		addOpponentsToArena();
		initializeArena();
		// The segment starts at 0 and is incremented before any opponent acts, so the first
		// segment played is 1.
		segment = new Segment(0);
		setPause(false);
		this.gameOver = false;
		fireGameEvent(new StartGameEvent(this, segment));
		boolean functional = true;
		// The battle ends when at most one opponent remains, when no opponent was unmalfunctioned
		// during the last segment, or after quit.
		while (!isWinner() && functional && !gameOver) {
			synchronized (gameThread) {
				// The loop re-checks after waking, so both pauses must be cleared before play
				// resumes, unless the battle was quit. An interrupt is only logged and the wait
				// starts again.
				while((isPause() || isRenderPause()) && !gameOver) {
					CategoryCache.getInstance(this).debug("isPause: " + isPause());
					CategoryCache.getInstance(this).debug("isRenderPause: " + isRenderPause());
					try {
						gameThread.wait();					
					}
					catch (InterruptedException ie) {
						CategoryCache.getInstance(this).error(
							"Game we paused by got interrupted: " + ie);
					}
				}
			}
			if (gameOver) break;
			// This may sleep until the segment's minimum real time has passed.
			segment.increment();
			fireGameEvent(new SegmentStartGameEvent(this, segment));
			CategoryCache.getInstance(this).info("Starting Segment: " + segment);
			// Set back to true if any opponent is seen unmalfunctioned during any pass of this
			// segment.
			functional = false;
			boolean opponentActed = true;
			int segmentLoops = 0;
			// Passes repeat until one pass in which no opponent acted.
			while (opponentActed) {
				opponentActed = false;
				try {
					for (Iterator opponentsIter = getOpponents().iterator(); opponentsIter.hasNext();) {
						ArenaObject opponent = (ArenaObject)opponentsIter.next();
						if (!opponent.isMalfunctioned()) functional = true;
						if (opponent.requiresAction(segment)) {
							if (segmentLoops > MAX_SEGMENT_LOOPS) {
								CategoryCache.getInstance(this).info("Hit max segment loops: " + segmentLoops);
								opponent.malfunction(getArena(), this);
							}
							else {
								opponentActed = true;
								opponent.act(segment, getArena(), this);
							}
						}
					}
					// only a complete pass over the opponents counts as a loop
					segmentLoops++;
				}
				catch (ConcurrentModificationException cme) {
					// the opponents changed during the pass; start a new pass
				}
			}
			// With render pause in use, play stops after every segment until setRenderPause(false)
			// is called.
			if (isRenderPauseUsed()) {
				setRenderPause(true);
			}
			fireGameEvent(new SegmentEndGameEvent(this, segment));

		}
		fireGameEvent(new EndGameEvent(this, segment));
		// If no opponent is functional, only this event fires, even when a single opponent
		// remains. After quit with several functional opponents, or with no opponent left,
		// neither event fires.
		if (!functional) {
			changes.firePropertyChange(A_ALL_TANKS_NONFUNCTIONAL, null, this);
			CategoryCache.getInstance(this).info("Not functional object left");
		}
		else if (getNumberOfOpponents() == 1) {
			ArenaObject winner = getWinner();
			changes.firePropertyChange(A_VICTORY, null, winner);
			CategoryCache.getInstance(this).info("Winner is: " + winner.getName());			
		}
	}
	
	protected void initializeArena() {
		getArena().initializeForBattle(this);
	}

	protected void initializeOpponents() {
		CategoryCache.getInstance(this).info("Initializing.  Total opponents: " + getOpponents().size());
		Iterator opponents = getOpponents().iterator(); 
		while(opponents.hasNext()) {
			Opponent opponent = (Opponent)opponents.next();
			opponent.setStartLives(getStartOpponentLives());
			opponent.initializeForBattle();
		}
	}
	
	public void addOpponentsToArena() {
		StandardArena arena = getArena();
		Iterator opponents = getOpponents().iterator(); 
		while(opponents.hasNext()) {
			ArenaObject opponent = (ArenaObject)opponents.next();
			arena.addArenaObject(opponent);
		}	
	}
				
	/**
	 * Only clearing the flag wakes the game thread. Setting it takes effect at the start of the
	 * next segment. Before the battle has started there is no thread to wake.
	 */
	public void setPause(boolean pause) {		
		this.pause = pause;
		CategoryCache.getInstance(this).debug("Setting pause to: " + isPause());
		if (gameThread != null) {
			synchronized (gameThread) {
				if (!isPause()) {
					gameThread.notifyAll();
				}
			}
		}
	}
	public boolean isPause() { 
		return this.pause;	 
	}
	
	public void setRenderPauseUsed(boolean renderPauseUsed) {
		this.renderPauseUsed = renderPauseUsed;
	}
	public boolean isRenderPauseUsed() { return this.renderPauseUsed; }
	
	public void setRenderPause(boolean renderPause) {
		this.renderPause = renderPause;
		CategoryCache.getInstance(this).debug("Setting render pause to: " + isRenderPause());
		if (gameThread != null) {
			synchronized (gameThread) {
				if (!isRenderPause()) {
					gameThread.notifyAll();
				}
			}
		}
	}
	public boolean isRenderPause() { 
		return this.renderPause;	 
	}

	/**
	 * True for zero or one remaining opponent. This logs on every call.
	 */
	public boolean isWinner() {
		int lastOpponents = getOpponents().size();
		CategoryCache.getInstance(this).info("Opponents Left: " + lastOpponents);
		if (lastOpponents <= 1) return true;
		return false;
	}
	
	/**
	 * Returns the first opponent in collection order, which is the winner only when exactly one
	 * remains.
	 */
	public ArenaObject getWinner() {
		return (ArenaObject)getOpponents().iterator().next();
	}

	/**
	 * Checked between segments, so the current segment finishes first. A battle held by a pause
	 * is woken to end.
	 */
	public void quit() {
		this.gameOver = true;
		if (gameThread != null) {
			synchronized (gameThread) {
				gameThread.notifyAll();
			}
		}
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}

	public void addGameEventListener(GameEventListener listener) {
		events.addGameEventListener(listener);
	}
	public void removeGameEventListener(GameEventListener listener) {
		events.removeGameEventListener(listener);
	}
	public void fireGameEvent(GameEvent event) {
		events.fireGameEvent(event);
	}
	public void fireSimpleGameEvent(String className) {
		events.fireSimpleGameEvent(className);
	}

}
