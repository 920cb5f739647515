/*
 * Reads example resources through the factory's bean loader and checks each result: a String, a
 * two-element Collection, a BeanClass and a Map. One test also writes BeanClass objects to a
 * temporary file and reads each back. It then checks through the process's open file descriptors
 * that the file was closed.
 */
package test.com.torrinex.data.loader;

import com.torrinex.aitank.test.AiTankTestBase;
import com.torrinex.data.loader.LoaderExceptionBaseX;
import com.torrinex.data.loader.XmlLoader;
import com.torrinex.data.loader.XmlLoaderFactory;

import java.io.File;
import java.util.Collection;
import java.util.Map;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test cases for the XmlLoaderFactory.
 *
 */
public class XmlLoaderFactoryTest extends AiTankTestBase {

    /**
     * Constructor.
     */
    public XmlLoaderFactoryTest(String name) {
        super(name);
    }

    public static Test suite() {
        TestSuite suite = new TestSuite("XmlLoaderFactoryTest");
        suite.addTestSuite(XmlLoaderFactoryTest.class);
        return suite;
    }

    public void testBeanLoaderOnObject() throws LoaderExceptionBaseX {
        XmlLoader loader = XmlLoaderFactory.getBeanLoader();
        String testString = new String("Test");
        Object loadedObject = loader.getObjectFromResource("test/com/torrinex/data/loader/ObjectExample.xml");
        // Compared with equals, so a String with the same text passes even though it is a
        // different object from testString.
        if (!loadedObject.equals(testString)) {
            Assert.fail("Loaded object doesn't match: " + loadedObject + " != " + testString);
        }
    }

    public void testBeanLoaderOnCollection() throws LoaderExceptionBaseX {
        XmlLoader loader = XmlLoaderFactory.getBeanLoader();
        // The cast throws ClassCastException if the resource does not load as a Collection.
        Collection loadedCollection = (Collection) loader.getObjectFromResource("test/com/torrinex/data/loader/CollectionExample.xml");
        if (loadedCollection.size() != 2) {
            Assert.fail("Collection is the wrong size!  Wanted 2 but got: " + loadedCollection.size());
        }
    }

    public void testBeanLoaderOnBean() throws LoaderExceptionBaseX {
        BeanClass bc = new BeanClass();
        bc.setMyString("Blah!");
        XmlLoader loader = XmlLoaderFactory.getBeanLoader();
        Object needObject = loader.getObjectFromResource("test/com/torrinex/data/loader/BeanExample.xml");
        // BeanClass.equals compares only myString and treats two nulls as equal, so the loaded
        // bean must carry myString "Blah!".
        if (!bc.equals(needObject)) {
            Assert.fail("Classes do not match: " + bc + " != " + needObject);
        }
    }

    /**
     * A bean written to a file reads back the same, with an empty or a null property, and the
     * file is closed once written.
     */
    public void testBeanWrittenAndReadBack() throws Exception {
        XmlLoader loader = XmlLoaderFactory.getBeanLoader();
        File file = File.createTempFile("bean", ".xml");
        file.deleteOnExit();
        // An empty string and a null are written to the same file in turn, so each round
        // overwrites the last.
        String[] values = { "", null };
        for (int i = 0; i < values.length; i++) {
            BeanClass bean = new BeanClass();
            bean.setMyString(values[i]);
            loader.writeObjectToFile(bean, file);
            assertEquals(bean, loader.getObjectFromFile(file.getPath()));
        }
        // On Linux, /proc/self/fd holds one link per descriptor this process has open. Resolving
        // each link with getCanonicalPath gives the file it points at, so a match means the
        // written file is still open.
        File[] open = new File("/proc/self/fd").listFiles();
        for (int i = 0; i < open.length; i++) {
            assertFalse(file.getCanonicalPath().equals(open[i].getCanonicalPath()));
        }
    }

    public void testBeanLoaderOnMap() throws LoaderExceptionBaseX {
        XmlLoader loader = XmlLoaderFactory.getBeanLoader();
        Map map = (Map) loader.getObjectFromResource("test/com/torrinex/data/loader/MapExample.xml");
        // Comparing with new Integer(5) passes only if the loaded value is an Integer; a Long or a
        // String "5" would not match.
        if (!map.get("Key").equals(new Integer(5))) {
            Assert.fail("Values don't match: " + map.get("Key") + " != 5");
        }
    }

}
