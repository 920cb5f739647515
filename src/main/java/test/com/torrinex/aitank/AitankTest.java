package test.com.torrinex.aitank;

import com.torrinex.test.TestBase;

import junit.framework.Test;
import junit.framework.TestSuite;

import test.com.torrinex.aitank.arena.ArenaTest;
import test.com.torrinex.aitank.data.loader.AiTankXmlLoaderFactoryTest;
import test.com.torrinex.aitank.engine.EngineTest;
import test.com.torrinex.aitank.gui.GuiTest;
import test.com.torrinex.aitank.math.BearingTest;
import test.com.torrinex.aitank.tank.commands.system.SystemCommandTest;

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
	// Every aitank suite is nested here, so each runs once from ComTest.
	suite.addTest(AiTankXmlLoaderFactoryTest.suite());
	suite.addTest(BearingTest.suite());
	suite.addTest(ArenaTest.suite());
	suite.addTest(SystemCommandTest.suite());
	suite.addTest(EngineTest.suite());
	suite.addTest(GuiTest.suite());
	return suite;
    }
} // AitankTest
