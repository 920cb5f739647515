/*
 * Checks the unit rise and run a Bearing gives at each multiple of 45 degrees from 0 to 360. The
 * expected values follow the signs of sine and cosine. 0 degrees points along positive run, 90
 * along positive rise, and a diagonal such as 135 gives rise 1 and run -1.
 */
package test.com.torrinex.aitank.math;

import com.torrinex.aitank.math.Bearing;
import com.torrinex.aitank.test.AiTankTestBase;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test cases for bearings.
 *
 */
public class BearingTest extends AiTankTestBase {

    /**
     * Constructor.
     */
    public BearingTest(String name) {
        super(name);
    }

    public static Test suite() {
        TestSuite suite = new TestSuite("BearingTest");
        suite.addTestSuite(BearingTest.class);
        return suite;
    }

    /**
     * Rise is expected to be 0 at 0, 180 and 360, 1 from 45 to 135, and -1 from 225 to 315.
     */
    public void testRise() {
        Bearing bearing = new Bearing(0);
        if (bearing.getRise() != 0) {
            // The message includes the bearing's own string form to show what it held.
            Assert.fail("Bearing of 0 returned incorrect rise: " + bearing);
        }
        // A diagonal is expected to give whole steps on both axes, rise 1 and run 1 at 45, rather
        // than 0.707 each.
        bearing = new Bearing(45);
        if (bearing.getRise() != 1) {
            Assert.fail("Bearing returned incorrect rise: " + bearing);
        }
        bearing = new Bearing(90);
        if (bearing.getRise() != 1) {
            Assert.fail("Bearing returned incorrect rise: " + bearing);
        }
        bearing = new Bearing(135);
        if (bearing.getRise() != 1) {
            Assert.fail("Bearing returned incorrect rise: " + bearing);
        }
        bearing = new Bearing(180);
        if (bearing.getRise() != 0) {
            Assert.fail("Bearing returned incorrect rise: " + bearing);
        }
        bearing = new Bearing(225);
        if (bearing.getRise() != -1) {
            Assert.fail("Bearing returned incorrect rise: " + bearing);
        }
        bearing = new Bearing(270);
        if (bearing.getRise() != -1) {
            Assert.fail("Bearing returned incorrect rise: " + bearing);
        }
        bearing = new Bearing(315);
        if (bearing.getRise() != -1) {
            Assert.fail("Bearing returned incorrect rise: " + bearing);
        }
        // 360 must act like 0: a full turn gives rise 0 here and run 1 in testRun.
        bearing = new Bearing(360);
        if (bearing.getRise() != 0) {
            Assert.fail("Bearing returned incorrect rise: " + bearing);
        }
    }

    /**
     * Run is expected to be 1 at 315, 0, 45 and 360, 0 at 90 and 270, and -1 from 135 to 225.
     */
    public void testRun() {
        Bearing bearing = new Bearing(0);
        if (bearing.getRun() != 1) {
            Assert.fail("Bearing of 0 returned incorrect run: " + bearing);
        }
        bearing = new Bearing(45);
        if (bearing.getRun() != 1) {
            Assert.fail("Bearing returned incorrect run: " + bearing);
        }
        bearing = new Bearing(90);
        if (bearing.getRun() != 0) {
            Assert.fail("Bearing returned incorrect run: " + bearing);
        }
        bearing = new Bearing(135);
        if (bearing.getRun() != -1) {
            Assert.fail("Bearing returned incorrect run: " + bearing);
        }
        bearing = new Bearing(180);
        if (bearing.getRun() != -1) {
            Assert.fail("Bearing returned incorrect run: " + bearing);
        }
        bearing = new Bearing(225);
        if (bearing.getRun() != -1) {
            Assert.fail("Bearing returned incorrect run: " + bearing);
        }
        bearing = new Bearing(270);
        if (bearing.getRun() != 0) {
            Assert.fail("Bearing returned incorrect run: " + bearing);
        }
        bearing = new Bearing(315);
        if (bearing.getRun() != 1) {
            Assert.fail("Bearing returned incorrect run: " + bearing);
        }
        bearing = new Bearing(360);
        if (bearing.getRun() != 1) {
            Assert.fail("Bearing returned incorrect run: " + bearing);
        }
    }
}
