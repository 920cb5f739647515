package test.com.torrinex.aitank.arena;

import com.torrinex.aitank.arena.Location;
import com.torrinex.aitank.data.loader.AiTankXmlLoaderFactory;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.test.AiTankTestBase;
import com.torrinex.data.loader.LoaderExceptionBaseX;
import com.torrinex.data.loader.XmlLoader;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Checks bearings between two tanks placed at fixed points around a common centre.
 */
public class ArenaObjectBaseTest extends AiTankTestBase
{
    //~ Constructors ...........................................................

    public ArenaObjectBaseTest(String s)
    {
	super(s);
    }
    
    //~ Methods ................................................................

    /**
     * Create the un-run test suite.
     */     
    public static Test suite()
    {
	// addTestSuite collects every public test method of this class.
	TestSuite suite = new TestSuite("ArenaObjectBaseTest");

	// use explicit test cases.
	suite.addTestSuite(ArenaObjectBaseTest.class);
	
	return suite;
    }

    /**
     * Expected bearings are whole degrees measured from the positive x axis toward positive y, in
     * the range -135..180 here. For example, from (50,50) to (40,40), dx=-10 and dy=-10 give -135.
     */
    public void testGetBearing()
	throws
	    LoaderExceptionBaseX
    {
	// The test depends on the example tank file, read relative to the project folder.
	XmlLoader loader = AiTankXmlLoaderFactory.getTankLoader();
	// get our test tanks.
	AiTank basher1 = (AiTank) loader
	    .getObjectFromFile("data/exampleTanks/basher.xml");
	basher1.initializeForBattle();
	AiTank basher2 = (AiTank) loader
	    .getObjectFromFile("data/exampleTanks/basher.xml");
	// Both tanks load from the same file, so renaming the second keeps them distinguishable.
	basher2.setName("Basher 2");
	basher2.initializeForBattle();
	// directly along the positive x axis the answer is 0.
	basher1.placeObject(new Location(50,50));
	basher2.placeObject(new Location(60,50));
	// The comparison is exact, so the bearing must come out as this whole number with no rounding
	// slack.
	if (basher1.getBearing(basher2) != 0)
	{
	    fail(basher1.getLocation() + " bearing to " + basher2.getLocation()
		 + " returned incorrectly: " + basher1.getBearing(basher2));
	}
	// diagonally between positive x and positive y the answer is 45.
	basher2.placeObject(new Location(60,60));
	if (basher1.getBearing(basher2) != 45)
	{
	    fail(basher1.getLocation() + " bearing to " + basher2.getLocation()
		 + " returned incorrectly: " + basher1.getBearing(basher2));
	}
	// directly along the positive y axis the answer is 90.
	basher2.placeObject(new Location(50,60));
	if (basher1.getBearing(basher2) != 90)
	{
	    fail(basher1.getLocation() + " bearing to " + basher2.getLocation()
		 + " returned incorrectly: " + basher1.getBearing(basher2));
	}
	// diagonally between negative x and positive y the answer is 135.
	basher2.placeObject(new Location(40,60));
	if (basher1.getBearing(basher2) != 135)
	{
	    fail(basher1.getLocation() + " bearing to " + basher2.getLocation()
		 + " returned incorrectly: " + basher1.getBearing(basher2));
	}
	// Directly along negative x the expected answer is 180, not -180.
	basher2.placeObject(new Location(40,50));
	if (basher1.getBearing(basher2) != 180)
	{
	    fail(basher1.getLocation() + " bearing to " + basher2.getLocation()
		 + " returned incorrectly: " + basher1.getBearing(basher2));
	}
	// below the x axis the bearings are negative.
	basher2.placeObject(new Location(40,40));
	if (basher1.getBearing(basher2) != -135)
	{
	    fail(basher1.getLocation() + " bearing to " + basher2.getLocation()
		 + " returned incorrectly: " + basher1.getBearing(basher2));
	}
	basher2.placeObject(new Location(50,40));
	if (basher1.getBearing(basher2) != -90)
	{
	    fail(basher1.getLocation() + " bearing to " + basher2.getLocation()
		 + " returned incorrectly: " + basher1.getBearing(basher2));
	}
	basher2.placeObject(new Location(60,40));
	if (basher1.getBearing(basher2) != -45)
	{
	    fail(basher1.getLocation() + " bearing to " + basher2.getLocation()
		 + " returned incorrectly: " + basher1.getBearing(basher2));
	}
    } // testGetBearing
} // ArenaObjectBaseTest
