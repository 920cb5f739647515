/*
 * Groups the data and aitank suites under one named suite. ComTest adds this suite, so a run from
 * ComTest runs both.
 */
package test.com.torrinex;

import com.torrinex.test.TestBase;

import junit.framework.Test;
import junit.framework.TestSuite;

import test.com.torrinex.aitank.AitankTest;
import test.com.torrinex.data.DataTest;

/**
 * Top level .torrinex package test.
 */
public class TorrinexTest extends TestBase
{
    //~ Constructors ...........................................................

    public TorrinexTest(String s)
    {
	super(s);
    }
    
    //~ Methods ................................................................

    /**
     * Create the un-run test suite.
     */     
    public static Test suite()
    {
	TestSuite suite = new TestSuite("TorrinexTest");
	// Suites run in the order they are added, so data tests run before aitank tests.
	suite.addTest(DataTest.suite());
	suite.addTest(AitankTest.suite());
	return suite;
    }
} // TorrinexTest
