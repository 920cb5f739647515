package test.com.torrinex.aitank.engine;

import com.torrinex.test.TestBase;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Tests for the engine package.
 *
 */
public class EngineTest extends TestBase {

    public EngineTest(String name) {
        super(name);
    }

    /**
     * Engine package suite; it currently holds only the Battle tests.
     */
    public static Test suite() {
        TestSuite suite = new TestSuite("EngineTest");
        suite.addTest(BattleTest.suite());
        return suite;
    }
}
