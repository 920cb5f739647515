package test.com.torrinex.data.loader;

import com.torrinex.data.loader.XmlLoader;
import com.torrinex.test.TestBase;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test cases for the XmlLoader.
 *
 */
public class XmlLoaderTest extends TestBase {

    /**
     * Constructor.
     */
    public XmlLoaderTest(String name) {
        super(name);
    }

    public static Test suite() {
        TestSuite suite = new TestSuite("XmlLoaderTest");
        suite.addTestSuite(XmlLoaderTest.class);
        return suite;
    }

    /**
     * Only checks that an XmlLoader can be constructed.
     */
    public void testXmlLoader() {
        // Passes as long as the constructor does not throw; the instance is discarded.
        new XmlLoader();
    }
}
