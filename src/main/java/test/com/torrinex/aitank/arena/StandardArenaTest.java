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

    //~ Static variables/initializers ..........................................

    static Class class$test$com$torrinex$aitank$arena$StandardArenaTest;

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
	// The Class is looked up by name once and cached in the static field. Every public test method
	// is added.
	TestSuite suite = new TestSuite("StandardArenaTest");

	// use explicit test cases.
	suite.addTestSuite(
	    (class$test$com$torrinex$aitank$arena$StandardArenaTest == null)
	    ? (class$test$com$torrinex$aitank$arena$StandardArenaTest = class$("test.com.torrinex.aitank.arena.StandardArenaTest"))
	    : class$test$com$torrinex$aitank$arena$StandardArenaTest);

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
     * Same lookup helper as in the other tests. A missing class surfaces as NoClassDefFoundError.
     */
    static Class class$(String s)
    {
	try
	{
	    return Class.forName(s);
	}
	catch (ClassNotFoundException cnfe)
	{
	    throw new NoClassDefFoundError(cnfe.getMessage());
	}
    }
} // StandardArenaTest
