/*
 * Tests how ResourceLocator.newInstance picks an implementation and how findLocation maps a
 * resource name to the folder or JAR file it came from. By default ResourceLocatorImpl is used,
 * and a system property can name another subclass instead. The property is cleared after each test
 * so it cannot leak into the next one. A missing resource raises ResourceDetectionException, and a
 * null or unrelated class passed to newInstance raises IllegalArgumentException.
 */
package cyvaza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cyvaza.util.locator.ResourceLocatorImpl;

/**
 * {@link ResourceLocator}と{@link ResourceLocatorImpl}のテスト
 * 
 */
public class ResourceLocatorTest {

    /** システムプロパティで指定する実装クラス */
    public static class FixedLocator extends ResourceLocator {
        public File findLocation(String resourceName, ClassLoader loader) {
            return new File(resourceName);
        }
    }

    @Rule
    public TemporaryFolder _tmp = new TemporaryFolder();

    @After
    public void clearProperty() {
        System.clearProperty(ResourceLocator.IMPL_CLASS_PROPERTY);
    }

    @Test
    public void findLocationOfFolderAndJar() throws Exception {
        // 空白を含むパスに、フォルダとJARを配置する
        File dir = _tmp.newFolder("with space");
        File classes = new File(dir, "classes");
        new File(classes, "res").mkdirs();
        new File(classes, "res/data.txt").createNewFile();
        File jar = new File(dir, "lib.jar");
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        out.putNextEntry(new ZipEntry("pkg/inner.txt"));
        out.close();
        // The null parent leaves only these two URLs to search, so the resources cannot be found
        // through the test's own class path.
        URLClassLoader loader = new URLClassLoader(
                new URL[] { classes.toURI().toURL(), jar.toURI().toURL() }, null);

        ResourceLocator locator = ResourceLocator.newInstance();
        assertTrue(locator instanceof ResourceLocatorImpl);
        // The expected answer is the root folder of the class path entry, not the file, and it
        // must match even though the path contains a space.
        assertEquals(classes, locator.findLocation("res/data.txt", loader));
        // For an entry inside a JAR, the JAR file itself is expected.
        assertEquals(jar, locator.findLocation("pkg/inner.txt", loader));
        // Closing the loader releases the JAR so the temporary folder can be deleted.
        loader.close();
    }

    @Test(expected = ResourceDetectionException.class)
    public void findLocationOfMissingResourceThrows() throws Exception {
        // This is the one-argument form, with no class loader given.
        ResourceLocator.newInstance().findLocation("no/such/resource.txt");
    }

    @Test
    public void newInstanceUsesSystemProperty() throws Exception {
        System.setProperty(ResourceLocator.IMPL_CLASS_PROPERTY, FixedLocator.class.getName());
        assertTrue(ResourceLocator.newInstance() instanceof FixedLocator);
    }

    @Test
    public void newInstanceRefusesNullAndOtherClasses() throws Exception {
        // The raw Class array lets null and String go through the same loop.
        for (Class cls : new Class[] { null, String.class }) {
            try {
                ResourceLocator.newInstance(cls);
                // AssertionError is not caught by the IllegalArgumentException handler, so
                // accepting either class fails the test.
                throw new AssertionError("accepted " + cls);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
