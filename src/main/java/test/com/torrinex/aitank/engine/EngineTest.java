/*
 * Groups the engine tests into one suite: the battle tests plus the statistics and sound listener
 * tests, each added through its own suite method.
 */
package test.com.torrinex.aitank.engine;

import com.torrinex.test.TestBase;

import junit.framework.Test;
import junit.framework.TestSuite;

import test.com.torrinex.aitank.engine.sounds.SoundEventListenerTest;
import test.com.torrinex.aitank.engine.stats.StatsEventListenerTest;

/**
 * Tests for the engine package.
 *
 */
public class EngineTest extends TestBase {

    public EngineTest(String name) {
        super(name);
    }

    /**
     * Engine package suite: the Battle, statistics and sound tests.
     */
    public static Test suite() {
        // Suites run in the order they are added.
        TestSuite suite = new TestSuite("EngineTest");
        suite.addTest(BattleTest.suite());
        suite.addTest(StatsEventListenerTest.suite());
        suite.addTest(SoundEventListenerTest.suite());
        return suite;
    }
}
