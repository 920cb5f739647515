package com.torrinex.aitank.tank.weapon;

import com.torrinex.aitank.arena.ArenaObject;
import com.torrinex.aitank.arena.ArenaObjectBase;
import com.torrinex.aitank.arena.Location;
import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.Segment;
import com.torrinex.aitank.engine.event.projectile.ProjectileMoveEvent;
import com.torrinex.aitank.math.Bearing;
import com.torrinex.logging.CategoryCache;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A bullet.
 *
 * <p>Bullets scoot across the battle arena damaging objects they hit.
 */

public class Bullet extends ArenaObjectBase implements Projectile {
  /**
   * Number of single-unit steps the bullet makes before it waits for the next segment.
   */
  protected int DISTANCE_PER_SEGMENT = 50;
  protected int DAMANGE_AMOUNT = 10;

  protected ArenaObject source;
  protected Collection locations;
  protected Location location;
  protected int bearing;
  /**
   * Segment in which act must next run. It advances by one after each full DISTANCE_PER_SEGMENT of
   * movement.
   */
  protected int nextSegmentRequiringAction;
  protected int distanceLeftThisSegment;

  // Attributes needed for movement of the bullet.
  protected int rise = 0;
  protected int run = 0;
  /**
   * Chooses the axis for the next single step: y when true, x when false. Rise and run hold the
   * steps left on each axis, and their signs give the direction.
   */
  protected boolean shouldRise = false;

  /**
   * Constructs a Bullet at <code>location</code> and moving on the given
   * <code>bearing</code>
   * during <code>segment</code> from <code>source</code>.
   *
   * @param location The location the bullet is fired from.
   * @param bearing  The bearing the bullet is moving at.
   * @param segment  the segment number the bullet was 'fired'.
   * @param source   the object the bullet is fired from.
   */
  public Bullet(Location location, int bearing, Segment segment, ArenaObject source) {
    super();
    this.setSource(source);
    this.location = location;
    this.bearing = bearing;

    CategoryCache.getInstance(this).debug("New bullet created with location = " + this.location + ", bearing = " + bearing);
    locations = new ArrayList();
    // This is the same Location object that move() changes in place, so the collection holds the
    // current position, not a trail.
    locations.add(this.location);

    // A bullet first acts in the segment it was fired in.
    nextSegmentRequiringAction = segment.getSegment();
    distanceLeftThisSegment = DISTANCE_PER_SEGMENT;

    // Needs bearing to be set already.
    startMovement();
  }

  public String getName() {
    return "Bullet";
  }

  protected void setSource(ArenaObject source) {
    this.source = source;
  }

  public ArenaObject getSource() {
    return source;
  }

  public Collection getLocations() {
    return locations;
  }

  /**
   * Returns true if this object needs to be processed during the specified
   * <code>segment</code>.
   *
   * <p>This method is called so the arena knows who needs to be acted upon
   * during every segment.  Without this method, the arena would have to
   * either process every object during every segment regardless of if
   * anything needed to be done or the consistantly keep track of the next
   * segment an object needs to be processed.
   *
   * @param segment The current segment of the battle.
   * @return true if an act() method needs to be called for this
   * <code>segment</code>, false otherwise.
   */
  public boolean requiresAction(Segment segment) {
    // Uses <= so a bullet whose segment has already passed still acts instead of being skipped.
    if (nextSegmentRequiringAction <= segment.getSegment()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Called by the arena, to allow an object to movement or perform actions.
   *
   * @param segment The current battle segement.
   * @param arena   A reference to the battle arena.
   * @param battle  A reference to the battle.
   */
  public void act(Segment segment, StandardArena arena, Battle battle) {
    // Each call moves exactly one unit. requiresAction stays true for this segment until 50 unit
    // steps are used; then the bullet waits for the next segment.
    this.move();
    if (distanceLeftThisSegment <= 0) {
      nextSegmentRequiringAction++;
      distanceLeftThisSegment = DISTANCE_PER_SEGMENT;
    }

    // Collision is checked after every unit step, so the bullet cannot pass through an object
    // between checks.
    ArenaObject collidedWithObject = arena.collision(this);
    if (collidedWithObject != null) {
      CategoryCache.getInstance(this).info("Bullet hit target: " + collidedWithObject);
      // The target is damaged before detonate clears the bullet's location.
      collidedWithObject.damage(arena, battle, this);
      this.detonate(arena, battle);
    } else if (arena.isOffMap(this)) {
      CategoryCache.getInstance(this).info("Bullet ran off map");
      this.detonate(arena, battle);
    } else {
      battle.fireGameEvent(new ProjectileMoveEvent(this));
    }
  }

  /**
   * Called if the object malfunctions
   *
   * @param arena   The current battle arena.
   * @param battle  The current battle.
   */
  public void malfunction(StandardArena arena, Battle battle) {
    CategoryCache.getInstance(this).error(this.getName() + " malfunctioned.");
    arena.removeArenaObject(this);
    battle.removeOpponent(this);
  }

  /**
   * Called when the object wants to explode. Exploding usually means the
   * object
   * is removed from the battle but may do more interesting things like
   * leaving
   * the gold it holds behind, or firing off pepe silvias.
   *
   * @param arena   The current battle arena.
   * @param battle  The current battle.
   */
  public void detonate(StandardArena arena, Battle battle) {
    CategoryCache.getInstance(this).debug(this.getName() + " detonated.");
    // After this, location is null, so another call to act would throw NullPointerException in
    // move().
    locations.clear();
    location = null;
    arena.removeArenaObject(this);
    battle.removeOpponent(this);
  }

  public boolean isMalfunctioned() {
    return false;
  }

  /**
   * Does nothing; a bullet's location is set when it is constructed.
   *
   * @param location ignored.
   */
  public void placeObject(Location location) {
  }

  /**
   * This method is called when an <code>ArenaObject</code> is damaged by a
   * <code>Projectile</code>.
   *
   * @param arena      The current battle arena.
   * @param battle     The current battle.
   * @param projectile the projectile causing the damage.
   * @return true if the <code>ArenaObject</code> was damage, false
   * otherwise.
   */
  public boolean damage(StandardArena arena, Battle battle, Projectile projectile) {
    // A bullet hit by a projectile is destroyed and always reports that it was damaged.
    detonate(arena, battle);
    return true;
  }

  /**
   * This method is called when an <code>ArenaObject</code> is is directly
   * damaged by the system.
   *
   * @param arena  The current battle arena.
   * @param battle The current battle.
   * @param damageAmount the amount of damage to inflict.
   * @return always true; the bullet detonates.
   */
  public boolean damage(StandardArena arena, Battle battle, int damageAmount) {
    detonate(arena, battle);
    return true;
  }

  /**
   * Returns the amount of damage the buller can inflict.
   */
  public int getDamageAmount() {
    return DAMANGE_AMOUNT;
  }

  /**
   * Sets up the movement system.
   */
  protected void startMovement() {
    Bearing bearingWrapper = new Bearing(bearing);
    rise = bearingWrapper.getRise();
    run = bearingWrapper.getRun();
    // If only one axis has steps, that axis is used. If both do, the starting axis is chosen at
    // random.
    if (rise == 0) {
      shouldRise = false;
    } else if (run == 0) {
      shouldRise = true;
    } else if (Math.random() > .5) {
      shouldRise = true;
    } else {
      shouldRise = false;
    }
    CategoryCache.getInstance(this).debug("Bullet movement set.  Rise: " + rise + ", Run: " + run);
  }

  /**
   * Moves the bullet to a new location according to the <code>bearing</code>
   * attribute.
   */
  protected void move() {
    // Each step moves one unit toward zero on the chosen axis and counts against this segment's
    // distance.
    if (shouldRise) {
      if (rise > 0) {
        location.setY(location.getY() + 1);
        rise--;
        distanceLeftThisSegment--;
      } else {
        location.setY(location.getY() - 1);
        rise++;
        distanceLeftThisSegment--;
      }
    } else {
      if (run > 0) {
        location.setX(location.getX() + 1);
        run--;
        distanceLeftThisSegment--;
      } else {
        location.setX(location.getX() - 1);
        run++;
        distanceLeftThisSegment--;
      }
    }
    // Example: rise 3, run 4, starting on y: three y steps, then four x steps, then the slope is
    // reloaded from the bearing. The chosen axis is kept until its count runs out.
    if ((rise == 0) && (run == 0)) {
      this.startMovement();
    } else if ((rise == 0) && (run != 0)) {
      shouldRise = false;
    } else if ((rise != 0) && (run == 0)) {
      shouldRise = true;
    }
  }

}
