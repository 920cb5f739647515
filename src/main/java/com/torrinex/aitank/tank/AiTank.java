package com.torrinex.aitank.tank;

import com.torrinex.aitank.arena.ArenaObject;
import com.torrinex.aitank.arena.ArenaObjectBase;
import com.torrinex.aitank.arena.Location;
import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.Opponent;
import com.torrinex.aitank.engine.Segment;
import com.torrinex.aitank.engine.event.damage.ProjectileDamageEvent;
import com.torrinex.aitank.engine.event.tank.TankDestroyedEvent;
import com.torrinex.aitank.engine.event.tank.TankSpawnEvent;
import com.torrinex.aitank.tank.commands.CommandLocation;
import com.torrinex.aitank.tank.commands.CommandSequences;
import com.torrinex.aitank.tank.commands.NoSuchCommandSequenceX;
import com.torrinex.aitank.tank.commands.NoSuchCommandX;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.aitank.tank.weapon.Projectile;
import com.torrinex.assertion.Assertion;
import com.torrinex.logging.CategoryCache;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Class <code>AiTank</code> is the main class of the application.  It represents
 * one artificially intelligent robot tank in a battle royale.  It works with 
 * many other components in order to retain its state, and to calculate its 
 * behaviour.
 */
public class AiTank extends ArenaObjectBase 
    implements ArenaObject, 
   Opponent,
               PropertyChangeListener
{
    
    /**
     * Shared by every tank and applied on each initializeForBattle call, respawns included, so a
     * respawned tank always returns at full life.
     */
    protected static int START_LIFE_POINTS = 100;
    /**
     * Per-instance despite the constant-style name: setStartLives changes it, and it is applied
     * only by initializeForBattle(false), not on respawn.
     */
    protected int START_LIVES = 5;
    /**
     * Property names passed to PropertyChangeSupport; listeners, including this tank's own
     * propertyChange, match on these exact strings.
     */
    public static String P_LIFE_POINTS = "com.torrinex.aitank.tank.AiTank.lifePoints";
    public static String P_TANK_BEARING = "com.torrinex.aitank.tank.AiTank.tankBearing";
    public static String P_TURRET_BEARING = "com.torrinex.aitank.tank.AiTank.turretBearing";
    public static String P_LIVES = "com.torrinex.aitank.tank.AiTank.lives";
    
    /**
     * The constructor registers the tank on its own support object, so every event fired here also
     * reaches propertyChange below.
     */
    protected PropertyChangeSupport changes = new PropertyChangeSupport(this);
    protected String name;
    protected int lifePoints;
    protected CommandSequences commandSequences;
    
    protected Collection locations;
    protected Location location;
    /**
     * Once true, requiresAction always returns false; only initializeForBattle clears it, so a
     * respawn also clears it.
     */
    protected boolean isMalfunction = false;

    /**
     * The script position: a label plus an index into that label's commands. labelStack holds
     * gosub return points, most recent first.
     */
    protected String currentLabel;
    protected int currentCommandInLabel;
    protected LinkedList labelStack;
    /**
     * Starts at 1 so a fresh tank acts from segment 1 onward, because requiresAction tests segment
     * >= this value.
     */
    protected int nextSegmentRequiringAction = 1;
    /**
     * Created in initializeForBattle; the memory methods dereference it, so they need that call
     * first.
     */
    protected Map tankMemory;
    /**
     * Kept across segments while execute returns false, so a command spanning several segments
     * keeps running; incrementCommand clears it.
     */
    protected UserCommand currentCommand;
    
    protected int tankBearing;
    protected int turretBearing;
    
    protected int tankLives;
    
    /**
     * @return the name of this tank.
     */
    public String getName()
    {
        return name;
    }
    
    /**
     * Self-registration lets propertyChange re-fire location changes and tank bearing changes to
     * outside listeners.
     */
    public AiTank()
    {
        this.addPropertyChangeListener(this);
    }
    
    /**
     * Sets the starting lives for the tank.  The starting lives is the number
     * of lives to provide to the tank whenever it goes through battle
     * (battles are also called 'matches').
     *
     * @param lives the number of lives for a tank to start any battle with.
     */
    public void setStartLives(int lives)
    {
        // Takes effect at the next initializeForBattle(false); tankLives in the current battle is
        // left as it is.
        CategoryCache.getInstance(this).debug(this.getName() + " setting startLives to: " + lives);
        this.START_LIVES = lives;
    }
    
    /**
     * @return the number of lives that the tank starts with at the beginning
     * of a match.
     */
    public int getStartLives()
    {
        return this.START_LIVES;
    }
    
    /**
     * Set the current number of lives for the tank.
     *
     * @param tankLives the number of lives left.
     */
    public void setTankLives(int tankLives)
    {
        CategoryCache.getInstance(this).debug(this.getName() + " setting tankLives to: " + tankLives);
        // PropertyChangeSupport fires the int overload only when the old and new values differ, so
        // setting the same count is silent.
        int previousLives = this.getTankLives();
        this.tankLives = tankLives;
        this.changes.firePropertyChange(AiTank.P_LIVES,
                                        previousLives,
                                        this.getTankLives());
    }

    
    /**
     * @return the number of lives left for the current tank.
     */
    public int getTankLives()
    {
        return this.tankLives;
    }
    
    
    /**
     * Sets the name of this tank.  No name need be unique, but duplicates
     * are not likely to be favoured.
     *
     * @param name the name to give this tank.
     */
    public void setName(String name)
    {
        CategoryCache.getInstance(this).debug(this.getName() + " setting name to: " + name);
        this.name = name;
    }
    
    /**
     * Sets the bearing of the tank.  Values outside 0-359 are wrapped into
     * that range, so 720 becomes 0.
     *
     * @param tankBearing the bearing of the main tank (0-360)
     *
     * @see #getTankBearing()
     */
    public void setTankBearing(int tankBearing) {
        // Both loops wrap any int into 0-359, e.g. 725 becomes 365 and then 5, and -90 becomes
        // 270.
        while (tankBearing >= 360)
            tankBearing = tankBearing - 360;
        while (tankBearing < 0)
            tankBearing = tankBearing + 360;
        
        CategoryCache.getInstance(this).debug(this.getName() + " setting tankBearing to: " + tankBearing);
        int previousBearing = this.getTankBearing();
        this.tankBearing = tankBearing;
        this.changes.firePropertyChange(AiTank.P_TANK_BEARING,
                                        previousBearing,
                                        this.getTankBearing());
    }
    
    /**
     * @return the bearing of the tank (0-360)
     *
     * @see #setTankBearing(int)
     */
    public int getTankBearing()
    {
        return this.tankBearing;
    }
    
    /**
     * Retrieves the absolute bearing to which the turret is actually pointing.
     * If the tank's bearing is 90°, and the turret is aimed at 170° (relative
     * to the tank's bearing), then the absolute turret bearing would be 170°.
     *
     * @return the relative bearing (360-0) of the turret.
     *
     * @see #getRelativeTurretBearing()
     */
    public int getAbsoluteTurretBearing()
    {
        return this.turretBearing;
    }
    
    /**
     * Sets the absolute bearing of the turret.
     *
     * @param turretBearing the absolute turret bearing to set.  Useful only
     * within the context of this class.
     */
    public void setAbsoluteTurretBearing(int turretBearing)
    {
        CategoryCache.getInstance(this).debug(this.getName() + " setting turretBearing to: " + turretBearing);
        // Stored as given, with no wrapping; rotateTurret does its own single wrap after calling
        // this.
        int absoluteTurretBearing = this.getAbsoluteTurretBearing();
        this.turretBearing = turretBearing;
        this.changes.firePropertyChange(AiTank.P_TURRET_BEARING,
                                        absoluteTurretBearing,
                                        this.getAbsoluteTurretBearing());
    }
    
    /**
     * Retrieves the relative bearing to which the turret is pointing.  This method
     * returns the turret bearing combined with the main tank's bearing.
     *
     * @return the relative bearing (360-0) of the turret to the main tank.
     *
     * @see #getAbsoluteTurretBearing()
     */
    public int getRelativeTurretBearing()
    {
        // One wrap step only, so it assumes each bearing is already within about one turn. With 90
        // + 300 = 390 the result is 30. A sum of exactly 360 is returned as 360, because the test
        // is > 360.
        int bearing = this.getAbsoluteTurretBearing() + this.getTankBearing();
        CategoryCache.getInstance(this).debug(this.getName() + 
                                              " relative turret bearing: AbsoluteTurretBearing (" +
                                              this.getAbsoluteTurretBearing() + ") + TankBearing (" +
                                              this.getTankBearing() + ") = " + bearing);
        if (bearing < 0)
            bearing = 360 + bearing;
        else if (bearing > 360)
            bearing = bearing - 360;
        return bearing;
    }
    
    /**
     * @return the commandSequences to use in the battle
     */
    public CommandSequences getCommandSequences()
    {
        return commandSequences;
    }
    
    /**
     * Sets the command sequences for use in the current battle.  The command
     * sequences is a group of commands that the tank will use to drive its
     * behaviour.
     *
     * @param commandSequences the commandSequences to set
     */
    public void setCommandSequences(CommandSequences commandSequences)
    {
        CategoryCache.getInstance(this).debug(this.getName() + " setting commandSequences to: " + commandSequences);
        this.commandSequences = commandSequences;
    }

    /**
     * Retrieves a a key from the tanks memory.
     *
     * @param key the key to the value in the memory map.
     *
     * @return the value at the key in memory. <code>null</code> if key is not
     * found.
     */
    public String getFromTankMemory(String key)
    {
        return (String)this.tankMemory.get(key);
    }

    /**
     * Places a value into the tanks memory.
     *
     * @param key the name of the field to store the value to (aka, the 'key')
     * @param value the value to store.
     */
    public void putToTankMemory(String key, String value)
    {
        CategoryCache.getInstance(this).debug(this.getName() + " putting into memory: " + key + " = " + value);
        this.tankMemory.put(key,value);
    }

    /**
     * Jumps to the command specified by the label.
     *
     * @param currentLabel the label of the command to jump to.
     */
    public void jumpToLabel(String currentLabel)
    {
        CategoryCache.getInstance(this).debug(this.getName() + " jumping to label: " + currentLabel);
        this.currentLabel = currentLabel;
        // -1 rather than 0: if the running command then completes, incrementCommand moves the
        // index to 0, the label's first command.
        this.currentCommandInLabel = -1;
    }

    /**
     * Performs a subroutine call to the label specified.
     *
     * @param label the label to call as a subroutine.
     */
    public void gosubLabel(String label)
    {
        // Saves the index after the current command. When getCurrentCommand pops this entry, it
        // resumes there with no further increment.
        this.labelStack.addFirst(new CommandLocation(this.currentLabel, this.currentCommandInLabel + 1));
        this.jumpToLabel(label);
    }

    /**
     * Returns from a subroutine call (if not in one, the label stack is
     * empty and the call fails).
     */
    public void returnSub()
    {
        // LinkedList.removeFirst throws NoSuchElementException on an empty stack. Inside act that
        // ends up as a malfunction.
        CommandLocation cl = (CommandLocation)this.labelStack.removeFirst();
        this.currentLabel = cl.getLabel();
        this.currentCommandInLabel = cl.getCommandInLabel();
    }
    
    /**
     * @param nextSegmentRequiringAction the next segment in which the tank
     * will be able to act.
     */
    public void setNextSegmentRequiringAction(int nextSegmentRequiringAction)
    {
        CategoryCache.getInstance(this).debug(this.getName() + 
                                              " setting nextSegmentRequiringAction to: " + 
                                              nextSegmentRequiringAction);
        this.nextSegmentRequiringAction = nextSegmentRequiringAction;
    }
    
    /**
     * @return the next segment in which this tank will require action for.
     */
    public int getNextSegmentRequiringAction()
    {
        return this.nextSegmentRequiringAction;
    }

    /**
     * "spend" a certain number of segments by incrementing the next
     * segment that this tank is next able to act on.
     *
     * @param segments the number of segments to spend.
     */
    public void spendSegments(int segments)
    {
        this.setNextSegmentRequiringAction(this.getNextSegmentRequiringAction() + segments);
    }
    
    /**
     * Initializes the tank for the start of a battle, or in other words sets
     * the tanks initial preferred state.
     */
    public void initializeForBattle()
    {
        this.initializeForBattle(false);
    }
    
    /**
     * Initializes the tank for battle.  Also allows the tank to respawn if set
     * to true.
     *
     * @param respawn <code>true</code> if the tank is being initialized to a respawn mode.
     * <code>false</code> if this is the initial initialization for the tank.
     */
    public void initializeForBattle(boolean respawn)
    {
        CategoryCache.getInstance(this).debug(this.getName() + " initializing tank " + "for battle.");
        Assertion.isNotNull(this.getName(),
                            "Tank name must be set for battle to begin.");
        Assertion.isNotNull(this.getCommandSequences(),
                            "Command sequences must be set for battle to begin.");
        // Life points, position, script state and memory are reset on every call. Only lives
        // depend on respawn.
        this.setLifePoints(AiTank.START_LIFE_POINTS);
        // A new Location each time. The old one is unhooked first, so a discarded location can no
        // longer fire into this tank. locations only ever holds the current one.
        this.locations = new ArrayList();
        if (this.location != null)
            this.location.removePropertyChangeListener(this);
        this.location = new Location();
        this.location.addPropertyChangeListener(this);
        this.locations.add(this.location);
        //Only reset the lives if the tank is not a respawning movement right now.
        if (respawn == false)
            this.setTankLives(this.getStartLives());
        // Index 0 directly, not -1 as in jumpToLabel, because act fetches the first command
        // without incrementing first.
        this.currentLabel = "START";
        this.currentCommand = null;
        this.currentCommandInLabel = 0;
        this.isMalfunction = false;
        // Memory and the gosub stack are emptied on respawn too, so a respawned tank restarts its
        // script from nothing.
        this.tankMemory = new HashMap();
        this.labelStack = new LinkedList();
    }

    /**
     * @return the lifePoints
     */
    public int getLifePoints()
    {
        return lifePoints;
    }
    
    /**
     * @param lifePoints the lifePoints to set
     */
    public void setLifePoints(int lifePoints)
    {
        CategoryCache.getInstance(this).debug(this.getName() + " setting lifePoints to: " + lifePoints);
        int previousLifePoints = this.getLifePoints();
        this.lifePoints = lifePoints;
        this.changes.firePropertyChange(AiTank.P_LIFE_POINTS,
                                        previousLifePoints,
                                        this.getLifePoints());
    }
    
    /**
     * @return the locations
     */
    public Collection getLocations()
    {
        return locations;
    }
    
    /**
     * @return the location
     */
    public Location getLocation()
    {
        return location;
    }

    /**
     * Places the object at the location specified.
     *
     * @param location the location to place the object on
     */
    public void placeObject(Location location)
    {
        CategoryCache.getInstance(this).debug(this.getName() + " setting location to: " + location);
        // Copies into the existing Location instead of replacing it, so the listener attached in
        // initializeForBattle stays attached.
        this.location.setLocation(location);
    }
    
    /**
     * Indicates to the battle arena whether this opponent needs to perform
     * some action in the current segment.
     *
     * @return <code>true</code> if the tank needs to perform some action this 
     * segment, <code>false</code> otherwise.
     */
    public boolean requiresAction(Segment segment)
    {
        boolean result = false;
        
        if (!this.isMalfunction)
        {
            CategoryCache.getInstance(this).debug(this.getName() + " current " +
                                                  "segment: " + segment.getSegment() +
                                                  ", " +
                                                  "nextSegmentRequiringAction: " +
                                                  this.getNextSegmentRequiringAction());
            // >= rather than ==, so a tank whose next segment has already passed still acts.
            if (segment.getSegment() >= this.getNextSegmentRequiringAction())
            {
                CategoryCache.getInstance(this).debug(this.getName() + " requires action!");
                result = true;
            }
        }
        
        return result;
    }

    /**
     * Performs some action against the battle arena.
     *
     * @param arena the arena that this opponent is battling in.
     *
     * @see com.torrinex.aitank.engine.Battle
     */
    public void act(Segment segment, 
                    StandardArena arena, 
                    Battle battle)
    {
        UserCommand command = null;
        try {
            // Fetches only when no command is in progress. A command whose execute returned false
            // is resumed instead.
            if (this.currentCommand == null)
            {
                this.currentCommand = this.getCurrentCommand();
                CategoryCache.getInstance(this).info(this.getName() + " executing command: " +
                                                     this.currentCommand.toFormattedString());
            }
            command = this.currentCommand;
            // true means the command is finished and the script advances. false keeps the same
            // command for this tank's next action.
            if (this.currentCommand.execute(this, arena, battle))
            {
                this.incrementCommand();
            } 
        } 
        catch (TankDestroyedX destroyed) {
            ;
        } 
        //If our tank has a problem with any command, catch it, and malfunction.
        catch (Exception e) {
            // command is still null when the fetch itself failed, e.g. NoSuchCommandX with an
            // empty label stack.
            String s = "NULL Command";
            if (command != null)
                s = command.toFormattedString();
            CategoryCache.getInstance(this).error(this.getName() + 
                                                  " malfunctioned: " + e + ", " +
                                                  "with command '" + s + "' " +
                                                  "his state was: " + this);
            e.printStackTrace();
            // Sets the flag directly. Unlike malfunction(), no game event is fired on this path.
            this.isMalfunction = true;
        }
    }
    
    /**
     * Forces the tank to malfunction in whatever way it desired right now.  This
     * method is called if the tank itself throws an error while attempting
     * an action.  This method will prevent the tank from acting again.
     */
    public void malfunction(StandardArena arena,
                            Battle battle)
    {
        // Fires a game event, which the catch path inside act does not.
        CategoryCache.getInstance(this).error(this.getName() + " malfunctioned.");
        battle.fireSimpleGameEvent(this.getName() + " has malfunctioned.");
        this.isMalfunction = true;
    }
    
    /**
     * Retrieves whether the opponent has malfunctioned
     *
     * @return <code>true</code> if the tank can no longer even play in this
     * battle, <code>false</code> otherwise.
     */
    public boolean isMalfunctioned()
    {
        return this.isMalfunction;
    }

    /**
     * Retrieves the current command for this turn 
     *
     * @see #incrementCommand()
     */
    protected UserCommand getCurrentCommand()
        throws NoSuchCommandSequenceX, 
               NoSuchCommandX
    {
        // When a label runs past its last command, the most recent gosub is popped and the fetch
        // retried. Nested subroutines unwind one per pass until a command is found. With an empty
        // stack the NoSuchCommandX propagates to act.
        int retry = 1;
        UserCommand command = null;
        while (retry != 0)
        {
            retry = 0;
            try {
                command = this.commandSequences.getCommandSequence(this.currentLabel).getUserCommand(this.currentCommandInLabel);
            } 
            catch (NoSuchCommandX x) {
                if (!this.labelStack.isEmpty())
                {
                    this.returnSub();
                    retry = 1;
                }
                else
                {
                    throw x;
                }
            }
        }
        return command;
    }
    
    // Enough commands to run out of this turn.  So increment the counter so that
    // it runs the next command in the list or moves onto a new jump point.
    protected void incrementCommand()
    {
        // Clearing currentCommand makes act fetch the command at the new index on its next call.
        this.currentCommandInLabel ++;
        this.currentCommand = null;
    }
    
    /**
     * @return the bearing (using 0 as up, and 180 as down, and negative numbers
     * as left turns) from the object calling this method to the object passed
     * in as a parameter.
     *
     * @param object the object to calculate the bearing to.
     */
    public int getBearing(ArenaObject object)
    {
        // super gives an absolute bearing. Subtracting the hull bearing and folding into -180..180
        // yields the shorter turn. Absolute 10 with hull 350 gives -340, folded to 20. Absolute
        // 350 with hull 10 gives 340, folded to -20.
        int bearing = super.getBearing(object);
        //Compensate for the tanks current bearing.
        int relativeBearing = bearing - this.getTankBearing();
        if (relativeBearing > 180)
            relativeBearing = relativeBearing - 360; // if turn to the left
        else if (relativeBearing < -180)
            relativeBearing = relativeBearing + 360; // if turn to the right
        
        CategoryCache.getInstance(this).debug(this.getName() + " absoluteBearing (" +
                                              bearing + 
                                              ") compenstance with TankBearing (" +
                                              this.getTankBearing() + ")" +
                                              " yields bearing: " + relativeBearing);
        return relativeBearing;
    }
    
    /**
     * Turn the tank by the degrees amount specified.  This method turns the 
     * absolute bearing of the tank incrementally.  Use setTankBearing to 
     * set the bearing of the tank.
     *
     * @param degrees the number of degrees in which to turn, (-359 to 359),
     * zero (0) has no effect.
     */
    public void turnTank(int degrees) {
        CategoryCache.getInstance(this).debug(this.getName() + " turning tank: " + degrees);
        // setTankBearing wraps the sum, so any int degrees works here.
        this.setTankBearing(this.getTankBearing() + degrees);
        CategoryCache.getInstance(this).debug(this.getName() + " tank bearing: " + this.getTankBearing());
    }
    
    /**
     * Rotate the turret to the degrees amount specified.  This method rotates
     * the turret by adding this number of degrees to the absolute turret bearing.
     *
     * @param degrees the degrees in which to rotate the turret, relative to the
     * tank.
     */
    public void rotateTurret(int degrees) {
        CategoryCache.getInstance(this).debug(this.getName() + " rotating turret: "  + degrees);
        // Listeners may first see an unwrapped value, e.g. 350 + 20 fires 370, then the second set
        // fires 10. Only one wrap step is applied, and a result of exactly 360 is kept.
        this.setAbsoluteTurretBearing(this.getAbsoluteTurretBearing() + degrees);
        if (this.getAbsoluteTurretBearing() < 0)
            this.setAbsoluteTurretBearing(360 + this.getAbsoluteTurretBearing());
        else if (this.getAbsoluteTurretBearing() > 360)
            this.setAbsoluteTurretBearing(this.getAbsoluteTurretBearing() - 360);
        CategoryCache.getInstance(this).debug(this.getName() + " turret: " + this.getAbsoluteTurretBearing());
    }
    
    /**
     * The tank has taken damage from the projectile specified.
     *
     * @param arena the arena that the projectile was happening in.
     * @param battle the battle that this damage occured in.
     * @param projectile the projectile that struck the tank, or NULL if 
     * amount is useful instead.
     * @param amount the amount of damage this tank took.  Note that if the
     * projectile is provided, the amount is ignored.
     * 
     * @return <code>true</code> if tank was destroyed by 
     * this damage, <code>false</code> otherwise.
     */
    protected boolean damage(StandardArena arena,
                             Battle battle,
                             Projectile projectile,
                             int amount)
    {
        // The damage event fires before life points drop. Life may go below zero, and exactly zero
        // counts as destroyed.
        boolean destroyed = false;
        
        if (projectile != null)
        {
            battle.fireGameEvent(new ProjectileDamageEvent(this, projectile));
            // A projectile's own damage always replaces amount, which is why the projectile
            // overload passes 0.
            amount = projectile.getDamageAmount();
        }
        
        CategoryCache.getInstance(this).info(this.getName() + " took damage: " + amount);
        this.setLifePoints(this.getLifePoints() - amount);
        if (this.getLifePoints() <= 0)
        {
            // The projectile is passed as the destroyer. A null projectile gives a
            // TankDestroyedEvent with no target.
            this.destroyTank(arena, battle, projectile);
            destroyed = true;
        }
        
        return destroyed;
    }
    
    /**
     * The tank has taken damage from the projectile specified.
     *
     * @param arena the arena that the projectile was happening in.
     * @param battle the battle that this damage occured in.
     * @param projectile the projectile that struck the tank.
     *
     * @return <code>true</code> if tank was destroyed by 
     * this damage, <code>false</code> otherwise.
     */
    public boolean damage(StandardArena arena,
                          Battle battle,
                          Projectile projectile)
    {
        return this.damage(arena, battle, projectile, 0);
    }
    
    /**
     * The tank has taken damage from the specified amount
     *
     * @param arena the arena causing the damage, is passed onto the opponent.
     * @param battle the battle causing the damage, is passed onto the opponent.
     * @param amount the amount of damage taken.
     *
     * @return <code>true</code> if tank was destroyed by 
     * this damage, <code>false</code> otherwise.
     *
     * @see com.torrinex.aitank.engine.Opponent
     */
    public boolean damage(StandardArena arena,
                          Battle battle,
                          int amount)
    {
        return this.damage(arena, battle, null, amount);
    }
    
    /**
     * Destroys the tank deleting the object from the arena.  Ends the 
     * battle if they have no more lives left.
     *
     * @param arena the arena the tank is residing in.
     * @param battle the battle that this tank is destroyed in.
     * @param target the target that destroyed this tank.
     */
    protected void destroyTank(StandardArena arena,
                               Battle battle,
                               ArenaObject target)
    {
        // Lives drop before initializeForBattle(true), which leaves lives untouched, so the
        // decrement survives the respawn.
        this.setTankLives(this.getTankLives() - 1);
        CategoryCache.getInstance(this).info(this.getName() + " was destroyed.  Lives left: " + this.getTankLives());
        if (target != null)
        {
            battle.fireGameEvent(new TankDestroyedEvent(this, target));
        }
        else
        {
            battle.fireGameEvent(new TankDestroyedEvent(this));
        }
        // Removed before reinitializing, while the arena still sees the old location.
        // spawnArenaObject then places the fresh one.
        arena.removeArenaObject(this);
        
        //if the tank has lives left...
        if (this.getTankLives() >= 1)
        {
            //Allow it to re-enter the battle.
            this.initializeForBattle(true);
            arena.spawnArenaObject(this);
            //(assign the next segment to act after the next one.)
            this.setNextSegmentRequiringAction(battle.getCurrentSegment().getSegment() + 1);
            battle.fireGameEvent(new TankSpawnEvent(this));
        }
        else 
        {
            battle.removeOpponent(this);
        }
    }

    /**
     * Adds a property change listener to the tank.
     *
     * @param listener the listener to add to the tank
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        this.changes.addPropertyChangeListener(listener);
    }
    
    /**
     * Removes a property change listener from the tank.
     *
     * @param listener the listener to remove from the tank.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        this.changes.removePropertyChangeListener(listener);
    }
    
    /**
     * Listen about arena changes
     *
     * @param event the event to deal with 
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        String propertyName = event.getPropertyName();
        // Only the current Location's events match, since an old location was unhooked. The
        // re-fired event comes back here with this tank as source and an unmatched name, so it
        // causes no loop.
        if (event.getSource().equals(this.location))
        {
            //If the location has changed, then we should inform the arena
            //that the location has changed.  This allows the arena to perform
            //any necessary collision detection.
            CategoryCache.getInstance(this).debug(this.getName() + " firing a location change: " + this.location);
            // A null old value makes PropertyChangeSupport always fire, even though the same
            // Location object is passed each time.
            this.changes.firePropertyChange(ArenaObject.P_LOCATION,
                                            null,
                                            this.location);
    }
        else if (AiTank.P_TANK_BEARING.equals(propertyName))
        {
            //The tanks bearing has changed.  Therefore, we must affect the turret
            //location as well.  However, we cannot be sure what exactly the
            //turrets bearing will be.  Now, the turrets orientation changes.
            this.changes.firePropertyChange(AiTank.P_TURRET_BEARING,
                                            -1000,
                                            this.getAbsoluteTurretBearing());
        }
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(1024);
        buffer.append("AiTank [");
        buffer.append("name=" + this.getName());
        buffer.append(",lifePoints=" + this.getLifePoints());
        buffer.append(",commandSequences=" + this.getCommandSequences());
        buffer.append(",locations=" + this.getLocations());
        buffer.append(",location=" + this.getLocation());
        buffer.append(",isMalfunction=" + this.isMalfunctioned());
        buffer.append(",currentLabel=" + this.currentLabel);
        buffer.append(",currentCommandInLabel=" + this.currentCommandInLabel);
        buffer.append(",labelStack=" + this.labelStack);
        buffer.append(",nextSegmentRequiringAction=" + this.getNextSegmentRequiringAction());
        buffer.append(",tankMemory=" + this.tankMemory);
        buffer.append(",currentCommand=" + this.currentCommand);
        buffer.append(",tankBearing=" + this.getTankBearing());
        buffer.append(",turretBearing=" + this.turretBearing);
        buffer.append(",tankLives=" + this.getTankLives());
        buffer.append("]");
        return buffer.toString();
    }

}
