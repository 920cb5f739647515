package test.com.torrinex.aitank.data.loader;

import com.torrinex.aitank.data.loader.AiTankXmlLoaderFactory;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.test.AiTankTestBase;
import com.torrinex.data.loader.LoaderExceptionBaseX;
import com.torrinex.data.loader.XmlLoader;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Unit tests for the AiTank specific data loaders.
 *
 */
public class AiTankXmlLoaderFactoryTest extends AiTankTestBase {

    /**
     * Constructor.
     */
    public AiTankXmlLoaderFactoryTest(String name) {
        super(name);
    }

    public static Test suite() {
        TestSuite suite = new TestSuite("AiTankXmlLoaderFactoryTest");
        suite.addTestSuite(AiTankXmlLoaderFactoryTest.class);
        return suite;
    }

    /**
     * Round trip: reads a tank from an absolute Windows path and writes it back out. There is no
     * assertion, so the test passes unless loading or writing throws.
     */
    public void testTankWriter() throws LoaderExceptionBaseX {
        XmlLoader loader = AiTankXmlLoaderFactory.getTankLoader();
        AiTank tank = (AiTank) loader.
                      getObjectFromFile("c:\\javadev\\aiTank\\data\\exampleTanks\\Sitting Duck.xml");
        // Overwrites this file on every run.
        loader.writeObjectToFile(tank, "c:\\tank.xml");
    }
}
