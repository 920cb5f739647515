package test.com.torrinex.aitank.arena;

import com.torrinex.aitank.arena.ArenaObject;
import com.torrinex.aitank.arena.Location;
import com.torrinex.aitank.arena.StandardArena;
import com.torrinex.aitank.data.loader.AiTankXmlLoaderFactory;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.test.AiTankTestBase;
import com.torrinex.data.loader.LoaderExceptionBaseX;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test cases for the {@link StandardArena}.
 */
public class StandardArenaTest extends AiTankTestBase
{
    //~ Inner classes ..........................................................

    /**
     * Made to allow protected methods to be used.
     */
    protected class InnerStandardArena extends StandardArena
    {
	/**
	 * Widened to public so the test can call the arena's protected placement directly.
	 */
	public void placeObject(ArenaObject object)
	{
	    super.placeObject(object);
	}
    }

    //~ Constructors ...........................................................

    /**
     * Standard JUnit test case constructor.
     */
    public StandardArenaTest(String s)
    {
	super(s);
    }

    //~ Methods ................................................................

    /**
     * Create the un-run test suite.
     */
    public static Test suite()
    {
	// Every public test method is added.
	TestSuite suite = new TestSuite("StandardArenaTest");

	// use explicit test cases.
	suite.addTestSuite(StandardArenaTest.class);

	return suite;
    }

    public void testPlaceObject()
	throws
	    LoaderExceptionBaseX
    {
	InnerStandardArena arena;
	AiTank basher;
	Location arenaPlace;
	// Expected bounds are 1..99 inclusive on both axes, which the default arena must respect.
	int arenaMinX = 1;
	int arenaMaxX = 99;
	int arenaMinY = 1;
	int arenaMaxY = 99;
	// Placement is repeated many times so an out-of-range position that shows up only occasionally
	// is still caught.
	int iterations = 1000;

	// create a default arena.
	arena = new InnerStandardArena();
	// get a test tank.
	basher = (AiTank) AiTankXmlLoaderFactory.getTankLoader()
	    .getObjectFromFile("data/exampleTanks/basher.xml");
	basher.initializeForBattle();

	// place the tank repeatedly and check it lands within bounds.
	for (int i = 0; i < iterations; i++)
	{
	    // The same tank is placed again each pass, and getLocation reflects the latest placement.
	    arena.placeObject(basher);
	    arenaPlace = basher.getLocation();
	    // x location is within bounds.
	    if (arenaPlace.getX() < arenaMinX)
	    {
		fail("Location's x is too small: " + arenaPlace);
	    }
	    if (arenaPlace.getX() > arenaMaxX)
	    {
		fail("Location's x is too big: " + arenaPlace);
	    }
	    // y location is within bounds.
	    if (arenaPlace.getY() < arenaMinY)
	    {
		fail("Location's y is too small: " + arenaPlace);
	    }
	    if (arenaPlace.getY() > arenaMaxY)
	    {
		fail("Location's y is too big: " + arenaPlace);
	    }
	}
    } // testPlaceObject

    /**
     * Heights and widths are never negative, and the outermost locations span the rectangle.
     */
    public void testDimensions()
    {
	Location north = new Location(3, 10);
	Location south = new Location(9, 2);
	assertEquals(8, Location.getHeight(north, south));
	assertEquals(8, Location.getHeight(south, north));
	assertEquals(6, Location.getWidth(north, south));
	assertEquals(6, Location.getWidth(south, north));
	assertEquals(10, Location.getWidth(new Location(0, 0), new Location(10, 0),
					   new Location(2, 0), new Location(8, 0)));
	assertEquals(10, Location.getHeight(new Location(0, 8), new Location(0, 10),
					    new Location(0, 2), new Location(0, 0)));
    }

    /**
     * A spawned object keeps the position it was given; an unplaced one gets a random position.
     */
    public void testSpawn()
    {
	StandardArena arena = new StandardArena();
	AiTank placed = tank("Placed");
	placed.placeObject(new Location(20, 30));
	arena.spawnArenaObject(placed);
	assertEquals(new Location(20, 30), placed.getLocation());
	assertSame(placed, arena.getArenaObjectAt(20, 30));
	AiTank unplaced = tank("Unplaced");
	arena.spawnArenaObject(unplaced);
	assertTrue(unplaced.getLocation().toString(), unplaced.getLocation().getX() >= 1);
    }

    /**
     * Opponents at the same distance are all found, closest first; past the last, none is.
     */
    public void testOpponentsWithin()
    {
	StandardArena arena = new StandardArena();
	AiTank source = tank("Source");
	source.placeObject(new Location(50, 50));
	AiTank east = tank("East");
	east.placeObject(new Location(60, 50));
	AiTank west = tank("West");
	west.placeObject(new Location(40, 50));
	arena.addArenaObject(source);
	arena.addArenaObject(east);
	arena.addArenaObject(west);
	assertEquals(2, arena.countOpponentsWithin(source, 20));
	assertSame(east, arena.getCloseOpponent(source, 1, 20));
	assertSame(west, arena.getCloseOpponent(source, 2, 20));
	assertNull(arena.getCloseOpponent(source, 3, 20));
    }
} // StandardArenaTest
