package com.torrinex.aitank.arena;

import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.Opponent;
import com.torrinex.aitank.engine.event.GameEvent;
import com.torrinex.aitank.engine.event.GameEventListener;
import com.torrinex.aitank.engine.event.projectile.ProjectileMoveEvent;
import com.torrinex.aitank.engine.event.tank.TankMoveEvent;
import com.torrinex.aitank.engine.event.time.SegmentStartGameEvent;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.weapon.Projectile;
import com.torrinex.logging.CategoryCache;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Keeps arena objects in a list and draws them onto a width-by-height grid indexed as board[x][y].
 * The grid is derived from the list, so an object in the list is not on the board until it is
 * drawn.
 */
public class StandardArena implements PropertyChangeListener, GameEventListener {
	protected Collection arenaObjects;
	protected int height = 100;
	protected int width = 100;
	protected ArenaObject[][] board;

	public StandardArena() {
		arenaObjects = new ArrayList();
		// Field initializers run before this body, so the board is 100 by 100. Changing width or
		// height later does not resize it.
		board = new ArenaObject[width][height];
	}
	public int getHeight() {
		return height;
	}
	public int getWidth() {
		return width;
	}

	/**
	 * The arena object has been added to the list of items
	 * in the arena.  Since this isn't the mainline logic
	 * to add a arena object to the board, we'll just let
	 * it be added and then we'll add it to the board
	 * whenever.
	 */
	public void addArenaObject(ArenaObject object) {
		CategoryCache.getInstance(this).debug("Adding arenaObject: " + object.getName());
		// Only the list changes here. The object reaches the board on the next updateBoard.
		arenaObjects.add(object);
	}
	/**
	 * Since this is the mainline logic (such as when a projectile
	 * is spawned), then go ahead and add it to the board too.
	 */
	public void spawnArenaObject(ArenaObject object) {
		this.arenaObjects.add(object);
		// An object not yet placed, such as a respawned tank, gets a random position first; one
		// spawned at a given position keeps it. The full rebuild that follows draws its cells.
		if (requiresPlacement(object)) {
			placeObject(object);
		}
		this.updateBoard();

	}
	public void removeArenaObject(ArenaObject object) {
		CategoryCache.getInstance(this).debug("Removing arenaObject: " + object.getName());
		// Only the list changes here. Any cells holding the object keep it until the next
		// updateBoard or removeArenaObjectFromBoard.
		arenaObjects.remove(object);
	}
	public void initializeForBattle(Battle battle) {
		ObstacleBase base = new IndestructableObstacle("Arena Outer Wall");
		// Wall covers row 0, row height-1, column 0 and column width-1. Each corner is added by
		// both loops. At 100 by 100 that is 400 additions for 396 distinct cells.
		for (int x = 0; x < width; x++) {
			base.addLocation(new Location(x, 0));
			base.addLocation(new Location(x, height - 1));
		}
		for (int y = 0; y < height; y++) {
			base.addLocation(new Location(0, y));
			base.addLocation(new Location(width - 1, y));
		}
		this.addArenaObject(base);

		// These 50 single-cell obstacles get a position only through requiresPlacement in the loop
		// below.
		for (int i = 0; i < 50; i++) {
			ObstacleBase crapObstacle = new IndestructableObstacle("Crap");
			crapObstacle.addLocation(new Location());
			this.addArenaObject(crapObstacle);
		}

		// Go through all items and place them.
		Iterator iter = arenaObjects.iterator();
		// Objects with any negative coordinate get a random position. Others, such as the outer
		// wall, keep the locations they were given.
		while (iter.hasNext()) {
			ArenaObject object = (ArenaObject)iter.next();
			if (requiresPlacement(object)) {
				CategoryCache.getInstance(this).debug("Requires placement: " + object.getName());
				placeObject(object);
			}
		}

		// The board is filled once, after all placement, and only then is the arena registered for
		// game events.
		this.updateBoard();
		battle.addGameEventListener(this);
	}
	protected void cleanBoard() {
		for (int x = 0; x < this.board.length; x++) {
			for (int y = 0; y < this.board[x].length; y++) {
				board[x][y] = null;
			}
		}
	}
	/**
	 * Clears the board, then draws every object in list order. Where objects overlap, the later
	 * object in the list owns the cell.
	 */
	public void updateBoard() {
		// For now completely rebuild the board from the ground up.  This
		// may be bad on the performance though.  I see a more efficient
		// way being to use a hash table or array.

		cleanBoard();

		CategoryCache.getInstance(this).debug("Updating the board for fun");

		Iterator iter = this.arenaObjects.iterator();
		while (iter.hasNext()) {
			ArenaObject object = (ArenaObject)iter.next();
			addArenaObjectToBoard(object);
		}
	}
	public ArenaObject getArenaObjectAt(Location location) {
		return this.getArenaObjectAt(location.getX(), location.getY());
	}
	public ArenaObject getArenaObjectAt(int x, int y) {
		// No bounds check is made. x must be in 0..width-1 and y in 0..height-1, or
		// ArrayIndexOutOfBoundsException is thrown.
		return this.board[x][y];
	}
	/**
	 * Searches the board for the object and removes it from the board.
	 * The object stays in the arena's list of objects.
	 */
	public void removeArenaObjectFromBoard(ArenaObject objectToRemove) {
		for (int x = 0; x < this.board.length; x++) {
			for (int y = 0; y < this.board[x].length; y++) {
				ArenaObject object = this.board[x][y];
				// Matches by identity, so only cells holding this exact instance are cleared.
				// Every cell is scanned.
				if (object == objectToRemove) {
					board[x][y] = null;
				}
			}
		}
	}
	public void addArenaObjectToBoard(ArenaObject object) {
		Iterator locations = object.getLocations().iterator();
		while (locations.hasNext()) {
			Location location = (Location)locations.next();
			try {
				// A location outside the grid, negative included, throws here and is skipped. A
				// partly off-map object draws only its in-bounds cells.
				this.board[location.getX()][location.getY()] = object;
				CategoryCache.getInstance(this).debug("Adding arena object [" + object.getName() + "] to location: " + location);
			} catch (ArrayIndexOutOfBoundsException e) {
			}
		}
	}
	/**
	 * This function scans the board (or as I like to call it, just man it up)
	 * and removes any projectiles.  Since a projectile really isn't tangible
	 * in the sense that tanks and such are, we can just remove them from the
	 * arena (sort of the same thing with obstacles).  This function removes
	 * it then adds them back to the playing field.
	 */
	protected void cleanProjectiles() {
		// The set keeps each projectile once even if it filled several cells. Clearing then
		// redrawing drops the cells left behind by earlier moves, since move events only add
		// cells.
		Set set = new HashSet();
		for (int x = 0; x < this.board.length; x++) {
			for (int y = 0; y < this.board[x].length; y++) {
				ArenaObject object = this.board[x][y];
				if (object instanceof Projectile) {
					set.add(object);
					this.board[x][y] = null;
				}
			}
		}
		Iterator iter = set.iterator();
		while (iter.hasNext()) {
			Projectile projectile = (Projectile)iter.next();
			this.addArenaObjectToBoard(projectile);
		}
	}
	protected boolean requiresPlacement(ArenaObject object) {
		boolean needsPlacement = false;
			Iterator locations = object.getLocations().iterator();
			while (locations.hasNext()) {
				Location location = (Location)locations.next();
				// Any one negative coordinate marks the whole object as unplaced.
				if (location.getX() < 0 || location.getY() < 0) {
					needsPlacement = true;
				}
			}
		return needsPlacement;
	}
	protected void placeObject(ArenaObject object) {
		Location northWest = null;
		Location northEast = null;
		Location southWest = null;
		Location southEast = null;

		Iterator i = object.getLocations().iterator();
		while (i.hasNext()) {
			Location location = (Location)i.next();
			CategoryCache.getInstance(this).debug("Checking location of: " + location);
			if (northWest == null || location.isNorthWestOf(northWest)) { northWest = location; }
			if (northEast == null || location.isNorthEastOf (northEast)) { northEast = location; }
			if (southWest == null || location.isSouthWestOf (southWest)) { southWest = location; }
			if (southEast == null || location.isSouthEastOf (southEast)) { southEast = location; }
		}
		int height = Location.getHeight(northWest, northEast, southWest, southEast);
		int width = Location.getWidth(northWest, northEast, southWest, southEast);

		CategoryCache.getInstance(this).debug(object.getName() + " has dimensions: height=" + height + ", width=" + width);

		CategoryCache.getInstance(this).debug("Arena Size: " + this.getHeight() + ", " + this.getWidth());

		int minYPlacement = 1;
		// Row 0 and the last row stay clear. The product below is an exclusive bound, so with
		// arena height 100 and object height 1, max is 98 and results fall in 1..97.
		int maxYPlacement = this.getHeight() - height - 1;
		CategoryCache.getInstance(this).debug("minYPlacement=" + minYPlacement + ", maxYPlacement=" + maxYPlacement);

		int newVerticalCenter = (int)(Math.floor(Math.random() * (maxYPlacement - minYPlacement)) + minYPlacement);

		int minXPlacement = 1;
		int maxXPlacement = this.getWidth() - width - 1;
		CategoryCache.getInstance(this).debug("minXPlacement=" + minXPlacement + ", maxXPlacement=" + maxXPlacement);
		int newHorizontalCenter = (int)(Math.floor(Math.random() * (maxXPlacement - minXPlacement)) + minXPlacement);

		CategoryCache.getInstance(this).debug(object.getName() + " getting new center: " + "newVerticalCenter=" + newVerticalCenter + ", newHorizontalCenter=" + newHorizontalCenter);
		object.placeObject(new Location(newHorizontalCenter, newVerticalCenter));

	}
	public int countOpponentsWithin(ArenaObject source, int distance) {
		// TODO: Do this in a more efficient manner.
		return getOpponentsWithin(source, distance).size();
	}
	/**
	 * Finds opponents within a distance of an arena object.
	 */
	public SortedMap getOpponentsWithin(ArenaObject source, int distance) {
		SortedMap opponentsWithin = null;
		// TODO: Do this in a more efficient manner.
		Iterator iter = arenaObjects.iterator();
		opponentsWithin = new TreeMap();
		while (iter.hasNext()) {
			Object o = iter.next();
			if (o instanceof Opponent) {
				ArenaObject opponent = (ArenaObject)o;
				// The source itself is never counted as its own opponent.
				if (!source.equals(opponent)) {
					CategoryCache.getInstance(this).debug("Getting distance between " + source.getName() + " and " + opponent.getName());
					int actualDistance = calculateDistance(source, opponent);
					if (actualDistance < distance) {
						// Keyed by distance in ascending order, so the closest comes first. Opponents
						// at the same distance are kept apart, in list order, by a fraction below 1.
						// Opponents exactly at the given distance are left out.
						opponentsWithin.put(new Double(actualDistance + (double)opponentsWithin.size() / arenaObjects.size()), opponent);
					}
				}
			}
		}
		return opponentsWithin;
	}
	/**
	 * Assuming this distance map is returned sorted, get's the
	 * closest opponent to the source from the arena.
	 */
	public Opponent getCloseOpponent(ArenaObject source, int number, int range) {
		SortedMap opponentsWithin = getOpponentsWithin(source, range);
		// number counts from 1, so 1 gives the closest. If there are fewer opponents in range than
		// number, null is returned.
		for (int i = 1; i < number && !opponentsWithin.isEmpty(); i++) {
			opponentsWithin.remove(opponentsWithin.firstKey());
		}
		Opponent foundOpponent = null;
		if (!opponentsWithin.isEmpty()) {
			foundOpponent = (Opponent)opponentsWithin.get(opponentsWithin.firstKey());
		}
		return foundOpponent;
	}
	public static int calculateDistance(ArenaObject object1, ArenaObject object2) {
		return Location.distance(ArenaObjectBase.getCenter(object1), ArenaObjectBase.getCenter(object2));
	}
	/**
	 * This method returns the item that the object collided with.  If the
	 * object didn't collide then null is returned.
	 */
	public ArenaObject collision(ArenaObject object) {
		ArenaObject collidesWith = null;
		Iterator it = arenaObjects.iterator();
		while (it.hasNext()) {
			ArenaObject checkObject = (ArenaObject)it.next();
			// Returns the first colliding object in list order. The object itself is skipped.
			if (!object.equals(checkObject) && object.collision(checkObject)) {
				collidesWith = checkObject;
				break;
			}
		}
		if (collidesWith == null) {
			Iterator iter = object.getLocations().iterator();
			while (iter.hasNext()) {
				Location location = (Location)iter.next();
				if (location.getX() >= 0
					&& location.getX() <= getWidth()
					&& location.getY() >= 0
					&& location.getY() > getHeight())
				{
				}
			}
		}
		return collidesWith;
	}
	/**
	 * Checks to see if the object is off the map.
	 * This is a fairly crude method of checking it
	 * since I check only the center piece of the
	 * arena object.  
	 */
	public boolean isOffMap(ArenaObject object) {
		boolean offMap = false;
		// Only the center is tested. It is on the map when x is in 0..width-1 and y is in
		// 0..height-1.
		Location center = ArenaObjectBase.getCenter(object);
		if (center.getX() < 0) {
			offMap = true;
		} else if (center.getX() >= width) {
			offMap = true;
		} else if (center.getY() < 0) {
			offMap = true;
		} else if (center.getY() >= height) {
			offMap = true;
		}
		return offMap;
	}
	/**
	 * Logs when an arena object's location changes.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getPropertyName().equals(ArenaObject.P_LOCATION)) {
			CategoryCache.getInstance(this).debug("A arena object has moved!");
		}
	}
	/**
	 * The game event that is sent to only this arena.  This
	 * allows us to push the objects on the board.  This only
	 * handles the ArenaObjects so the arena must maintain its
	 * own list of ArenaObjects (borrowing from those in the
	 * collection).
	 */
	public void gameEvent(GameEvent event) {
		if (event instanceof TankMoveEvent) {
			AiTank tank = ((TankMoveEvent)event).getTank();
			// Have to remove the object from the board first, then re-add it.
			// Since this object extends itself to a tank (now) then
			// this location thing could get obsoleted in the future.
			// In all likelyhood we will make the board store an
			// arena object and then have several pieces bind back
			// to that arena object
			this.removeArenaObjectFromBoard(tank);
			this.addArenaObjectToBoard(tank);
		} else if (event instanceof ProjectileMoveEvent) {
			// Old cells are not cleared here. They stay until cleanProjectiles runs on the next
			// SegmentStartGameEvent.
			this.addArenaObjectToBoard(((ProjectileMoveEvent)event).getProjectile());
		} else if (event instanceof SegmentStartGameEvent) {
			// Clean the projectiles periodically.
			this.cleanProjectiles();
		}
	}
}
