package test.com.torrinex.aitank;

import com.torrinex.test.TestBase;

import junit.framework.Test;
import junit.framework.TestSuite;

import test.com.torrinex.aitank.engine.EngineTest;

/**
 * AiTank test suite.
 */
public class AitankTest extends TestBase
{
    //~ Constructors ...........................................................

    public AitankTest(String s)
    {
	super(s);
    }

    //~ Methods ................................................................

    /**
     * Create the un-run test suite.
     */     
    public static Test suite()
    {
	TestSuite suite = new TestSuite("AitankTest");
	// Only the engine suite is nested here. Other aitank tests run from this tree only once added.
	suite.addTest(EngineTest.suite());
	return suite;
    }
} // AitankTest
