/*
 * Combines the XmlLoader and XmlLoaderFactory test suites into one loader suite, with XmlLoader's
 * tests added first.
 */
package test.com.torrinex.data.loader;

import com.torrinex.test.TestBase;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test cases for the loader package.
 *
 */
public class LoaderTest extends TestBase {

    public LoaderTest(String name) {
        super(name);
    }

    public static Test suite() {
        TestSuite suite = new TestSuite("LoaderTest");
        suite.addTest(XmlLoaderTest.suite());
        suite.addTest(XmlLoaderFactoryTest.suite());
        return suite;
    }

}
