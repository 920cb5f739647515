package test.com;

import com.torrinex.test.TestBase;

import junit.framework.Test;
import junit.framework.TestSuite;

import test.com.torrinex.TorrinexTest;

/**
 * Top level .com package test.
 */
public class ComTest extends TestBase
{
    //~ Constructors ...........................................................

    public ComTest(String s)
    {
	super(s);
    }
    
    //~ Methods ................................................................

    /**
     * Create the un-run test suite.
     */     
    public static Test suite()
    {
	// Root of the suite tree. Running it runs every suite reachable through TorrinexTest.
	TestSuite suite = new TestSuite("ComTest");
	suite.addTest(TorrinexTest.suite());
	return suite;
    }
} // ComTest
