/*
 * Nests the StandardArenaTest and ArenaObjectBaseTest suites under one suite, which AitankTest
 * adds to the aitank tree.
 */
package test.com.torrinex.aitank.arena;

import com.torrinex.test.TestBase;

import junit.framework.Test;
import junit.framework.TestSuite;

public class ArenaTest extends TestBase
{
    //~ Constructors ...........................................................

    public ArenaTest(String s)
    {
	super(s);
    }
    
    //~ Methods ................................................................

    /**
     * Create the un-run test suite.
     */     
    public static Test suite()
    {
	TestSuite suite = new TestSuite("ArenaTest");
	// The order of addition sets the run order, so the arena tests run before the bearing test.
	suite.addTest(StandardArenaTest.suite());
	suite.addTest(ArenaObjectBaseTest.suite());
	return suite;
    }
} // ArenaTest
