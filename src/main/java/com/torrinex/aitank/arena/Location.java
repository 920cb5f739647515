package com.torrinex.aitank.arena;

import com.torrinex.logging.CategoryCache;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class Location implements Cloneable
{

	public String P_X = "com.torrinex.aitank.arena.Location.x";

	public String P_Y = "com.torrinex.aitank.arena.Location.y";

	protected int x;

	protected int y;

	protected PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public Location()
	{
		// Both coordinates start at Integer.MIN_VALUE rather than 0, so an unset location is not
		// the origin.
		this(Integer.MIN_VALUE, Integer.MIN_VALUE);
	}

	public Location(int x, int y)
	{
		// The setters fire events here too, but no listener can be registered yet.
		setX(x);
		setY(y);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{

		changes.addPropertyChangeListener(listener);

	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{

		changes.removePropertyChangeListener(listener);

	}

	public int getX()
	{

		return x;

	}

	public void setX(int x)
	{

		int oldX = getX();
		this.x = x;
		// Fired after assignment. PropertyChangeSupport skips the event when the old and new
		// values are equal.
		changes.firePropertyChange(P_X, oldX, getX());

	}

	public int getY()
	{

		return y;

	}

	public void setY(int y)
	{

		int oldY = getY();
		this.y = y;
		changes.firePropertyChange(P_Y, oldY, getY());

	}

	public Object clone()
	{

		// Built fresh instead of through super.clone(), so the copy gets its own
		// PropertyChangeSupport and no listeners.
		return new Location(getX(), getY());

	}

	/**
	 * Returns true if the specified location is to the north-west of this
	 * location.
	 * 
	 * @param location
	 *            A location to check.
	 */
	public boolean isNorthWestOf(Location location)
	{

		boolean result = false;
		// Either test alone suffices: true when the argument has a smaller x, or otherwise a
		// larger y. A larger y counts as north, matching isNorthOf.
		if (location.getX() < this.getX())
		{
			result = true;
		}
		else if (location.getY() > this.getY())
		{
			result = true;
		}

		return result;

	}

	/**
	 * Returns true if the specified location is to the north-east of this
	 * location.
	 * 
	 * @param location
	 *            A location to check.
	 */
	public boolean isNorthEastOf(Location location)
	{

		boolean result = false;
		// True when the argument has a larger x, or otherwise a larger y.
		if (location.getX() > this.getX())
		{
			result = true;
		}
		else
		{
			if (location.getY() > this.getY())
			{
				result = true;
			}
		}

		return result;

	}

	/**
	 * Returns true if the specified location is to the south-west of this
	 * location.
	 * 
	 * @param location
	 *            A location to check.
	 */
	public boolean isSouthWestOf(Location location)
	{

		boolean result = false;
		// True when the argument has a smaller x, or otherwise a smaller y.
		if (location.getX() < this.getX())
		{
			result = true;
		}
		else
		{
			if (location.getY() < this.getY())
			{
				result = true;
			}
		}

		return result;

	}

	/**
	 * Returns true if the specified location is to the south-east of this
	 * location.
	 * 
	 * @param location
	 *            A location to check.
	 */
	public boolean isSouthEastOf(Location location)
	{

		boolean result = false;
		// True when the argument has a larger x, or otherwise a smaller y.
		if (location.getX() > this.getX())
		{
			result = true;
		}
		else
		{
			if (location.getY() < this.getY())
			{
				result = true;
			}
		}

		return result;

	}

	/**
	 * Returns true if the specified location is south of this location. False
	 * otherwise.
	 * 
	 * @param location
	 *            A location to check.
	 */
	public boolean isSouthOf(Location location)
	{

		boolean result = false;
		if (location.getY() < this.getY())
		{
			result = true;
		}

		return result;

	}

	/**
	 * Returns true if the specified location is north of this location. False
	 * otherwise.
	 * 
	 * @param location
	 *            A location to check.
	 */
	public boolean isNorthOf(Location location)
	{

		boolean result = false;
		if (location.getY() > this.getY())
		{
			result = true;
		}

		return result;

	}

	/**
	 * Returns true if the specified location is west of this location. False
	 * otherwise.
	 * 
	 * @param location
	 *            A location to check.
	 */
	public boolean isWestOf(Location location)
	{

		boolean result = false;
		if (location.getX() < this.getX())
		{
			result = true;
		}

		return result;

	}

	/**
	 * Returns true if the specified location is east of this location. False
	 * otherwise.
	 * 
	 * @param location
	 *            A location to check.
	 */
	public boolean isEastOf(Location location)
	{

		boolean result = false;
		if (location.getX() > this.getX())
		{
			result = true;
		}

		return result;

	}

	public void setLocation(Location location)
	{

		setX(location.getX());
		// Two separate events fire, one per coordinate, so listeners may see x updated before y.
		setY(location.getY());

	}

	/**
	 * Returns the height of the rectangle that contains all of the specified
	 * Locations
	 * 
	 * @param loc1
	 *            A north-west or north-east location.
	 * @param loc2
	 *            A north-west or north-east location.
	 * @param loc3
	 *            A south-west or south-east location.
	 * @param loc4
	 *            A south-west or south-east location.
	 * @return An integer representing the approximate height of the rectangle
	 *         that contains the specified Locations.
	 */
	public static int getHeight(Location loc1, Location loc2, Location loc3,
			Location loc4)
	{

		Location north = null;
		if (loc2.isNorthOf(loc1))
		{
			north = loc1;
		}
		else
		{
			north = loc2;
		}

		Location south = null;
		if (loc4.isSouthOf(loc3))
		{
			south = loc3;
		}
		else
		{
			south = loc4;
		}

		// The result is never negative, because the two-argument form takes the absolute
		// difference.
		return getHeight(north, south);

	}

	/**
	 * Returns the height of the rectangle created by the north and south
	 * locations.
	 * 
	 * @param northLoc
	 *            A north-west or north-east location.
	 * @param southLoc
	 *            A south-west or south-east location.
	 * @return An integer representing the approximate height of the rectangle
	 *         created between the specified Locations.
	 */
	public static int getHeight(Location northLoc, Location southLoc)
	{

		int result = 0;
		// Order does not matter: y values 10 and 2 give 8 whichever is passed first.
		if (southLoc.isNorthOf(northLoc))
		{
			result = northLoc.getY() - southLoc.getY();
		}
		else
		{
			result = southLoc.getY() - northLoc.getY();
		}

		return result;

	}

	/**
	 * Returns the width between the two pairs of Locations.
	 * 
	 * @param loc1
	 *            A west or north-west location.
	 * @param loc2
	 *            An east or north-east location.
	 * @param loc3
	 *            A west or south-west location.
	 * @param loc4
	 *            An east or south-east location.
	 */
	public static int getWidth(Location loc1, Location loc2, Location loc3,
			Location loc4)
	{

		Location west = null;

		if (loc3.isWestOf(loc1))
		{
			west = loc1;
		}
		else
		{
			west = loc3;
		}

		Location east = null;
		if (loc4.isEastOf(loc2))
		{
			east = loc2;
		}
		else
		{
			east = loc4;
		}

		return getWidth(west, east);

	}

	/**
	 * Returns the width between the west and east Locations.
	 * 
	 * @param westLoc
	 *            A west or south-west location.
	 * @param eastLoc
	 *            An east or south-east location.
	 */
	public static int getWidth(Location westLoc, Location eastLoc)
	{

		int result = 0;
		// Order does not matter: x values 3 and 9 give 6 either way.
		if (eastLoc.isEastOf(westLoc))
		{
			result = westLoc.getX() - eastLoc.getX();
		}
		else
		{
			result = eastLoc.getX() - westLoc.getX();
		}

		return result;

	}

	/**
	 * Returns the distance between two locations.
	 * 
	 * @param sourceLocation
	 *            The source location.
	 * @param destinationLocation
	 *            The destination location.
	 * @return An integer representing the approximate distance between the two
	 *         points.
	 */
	public static int distance(Location sourceLocation,
			Location destinationLocation)
	{

		CategoryCache.getInstance(Location.class).debug(
				"Checking distance between: " + sourceLocation + " and "
						+ destinationLocation);

		// Simply do the pythagoras triangle.
		int distance = (int)Math.sqrt(Math.pow((sourceLocation.getX() - destinationLocation
				.getX()), 2)
				+ Math.pow((sourceLocation.getY() - destinationLocation.getY()),
						2));

		// The root is truncated toward zero. (0,0) to (3,4) gives 5, but (0,0) to (1,1) gives 1,
		// not 1.41.
		CategoryCache.getInstance(Location.class).debug("Distance is: " + distance);

		return distance;

	}

	/**
	 * Returns the bearing from the source location to destination location.
	 * 
	 * @param sourceLocation
	 *            The source location.
	 * @param destinationLocation
	 *            The destination location.
	 * @return An integer representing the bearing from 0 to 360 degrees.
	 */
	public static int getBearing(Location sourceLocation,
			Location destinationLocation)
	{

		CategoryCache.getInstance(Location.class).debug(
				"Calculating bearing from " + sourceLocation + " to "
						+ destinationLocation);

		// Get the relative location of the destination.
		double toLocationX = destinationLocation.getX()
				- sourceLocation.getX();
		double toLocationY = destinationLocation.getY()
				- sourceLocation.getY();
		CategoryCache.getInstance(Location.class).debug("toLocationX = " + toLocationX);
		CategoryCache.getInstance(Location.class).debug("toLocationY = " + toLocationY);

		// We'll have to do some simple trigonometry.
		int bearing = (int)Math.toDegrees(Math.atan(toLocationY
				/ toLocationX));
		// atan alone only yields -90 to 90 and cannot tell opposite quadrants apart. From (0,0),
		// both (1,1) and (-1,-1) give 45 before the shift below.
		CategoryCache.getInstance(Location.class).debug("bearing before shift = " + bearing);

		// Shift the bearing to match the quadrant of the destination.
		if (toLocationX < 0 && toLocationY >= 0)
		{
			// Destination to the west: (-1,1) gives -45, shifted to 135, and (-1,-1) gives 45,
			// shifted to 225.
			bearing = bearing + 180;
		}
		else if (toLocationX < 0 && toLocationY < 0)
		{
			bearing = bearing + 180;
		}
		else if (toLocationX >= 0 && toLocationY < 0)
		{
			// East and below: (1,-1) gives -45, shifted to 315, and straight below gives -90, shifted
			// to 270, which keeps the result within 0 to 360.
			bearing = bearing + 360;
		}

		CategoryCache.getInstance(Location.class).debug("Bearing is: " + bearing);

		return bearing;

	}

	/**
	 * Returns true if this location is equal to the specified location.
	 * 
	 * @param obj
	 *            The object to check for equality with this location.
	 */
	public boolean equals(Object obj)
	{

		// The argument must be a Location. Any other type throws ClassCastException, and null
		// throws NullPointerException at getX.
		Location location = (Location)obj;
		boolean result = false;
		if (location.getX() == this.getX() && location.getY() == this.getY())
		{
			result = true;
		}

		return result;

	}

	/**
	 * Default toString() implementation.
	 */
	public String toString()
	{

		StringBuffer buf = new StringBuffer();

		buf.append("Location [");
		buf.append("x=").append(getX());
		buf.append(", y=").append(getY());

		buf.append("]");

		return buf.toString();

	}

}
