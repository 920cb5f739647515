package test.com.torrinex.aitank.gui;

import com.torrinex.test.TestBase;

import junit.framework.Test;
import junit.framework.TestSuite;

import test.com.torrinex.aitank.gui.battle.BattlePanelTest;
import test.com.torrinex.aitank.gui.tank.TankEditorTest;

/**
 * Tests for the gui package; they show windows, so they need a display.
 */
public class GuiTest extends TestBase {

    public GuiTest(String name) {
        super(name);
    }

    public static Test suite() {
        TestSuite suite = new TestSuite("GuiTest");
        suite.addTest(TankEditorTest.suite());
        suite.addTest(BattlePanelTest.suite());
        return suite;
    }
}
