/*
 * Round-trips a tank through the tank loader. It reads an example tank file, writes it to a
 * temporary file with the same loader and reads it back. It then checks that the name and the
 * formatted command sequences come back unchanged.
 */
package test.com.torrinex.aitank.data.loader;

import com.torrinex.aitank.data.loader.AiTankXmlLoaderFactory;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.test.AiTankTestBase;
import com.torrinex.data.loader.LoaderExceptionBaseX;
import com.torrinex.data.loader.XmlLoader;

import java.io.File;
import java.io.IOException;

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

    /**
     * Gathers every public test method of this class into one named suite for JUnit runners.
     */
    public static Test suite() {
        TestSuite suite = new TestSuite("AiTankXmlLoaderFactoryTest");
        suite.addTestSuite(AiTankXmlLoaderFactoryTest.class);
        return suite;
    }

    /**
     * Round trip: reads a tank from the example folder, writes it out and reads it back.
     */
    public void testTankWriter() throws LoaderExceptionBaseX, IOException {
        XmlLoader loader = AiTankXmlLoaderFactory.getTankLoader();
        AiTank tank = (AiTank) loader.
                      getObjectFromFile("data/exampleTanks/Sitting Duck.xml");
        File file = File.createTempFile("tank", ".xml");
        // The temporary file is removed when the JVM exits, not at the end of the test.
        file.deleteOnExit();
        loader.writeObjectToFile(tank, file.getPath());
        AiTank copy = (AiTank) loader.getObjectFromFile(file.getPath());
        assertEquals(tank.getName(), copy.getName());
        // Command sequences are compared as formatted text, so any difference in what gets printed
        // fails the test.
        assertEquals(tank.getCommandSequences().toFormattedString(),
                     copy.getCommandSequences().toFormattedString());
    }
}
