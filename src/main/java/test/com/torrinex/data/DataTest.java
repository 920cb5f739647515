/*
 * Builds the data package suite, which consists of the loader tests collected by LoaderTest's
 * suite.
 */
package test.com.torrinex.data;

import com.torrinex.test.TestBase;

import junit.framework.Test;
import junit.framework.TestSuite;

import test.com.torrinex.data.loader.LoaderTest;

/**
 * Unit tests for the data package.
 *
 */
public class DataTest extends TestBase {

    public DataTest(String name) {
        super(name);
    }

    public static Test suite() {
        TestSuite suite = new TestSuite("DataTest");
        suite.addTest(LoaderTest.suite());
        return suite;
    }

}
