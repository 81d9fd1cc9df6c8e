/*
 * Checks the fallback order of the no-argument constructor. With an empty home folder and an empty
 * property directory, every getter returns its built-in default. Once sso.conf is written to the
 * property directory, a new instance reads it. The second test checks that getConfigPath returns
 * the value from the environment unchanged.
 */
package SolviLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Where the configuration is looked for when home has no sso.conf, and getConfigPath, which
 * reads SOLVILIX_CONF_PATH=/Opt/Conf given to the test JVM by the pom.
 */
public class SsoConfigLookupTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void defaultsWithoutAFileThenThePropertyDirectory() throws IOException {
        File property = tmp.newFolder("property");
        System.setProperty("user.home", tmp.newFolder("home").getPath());
        System.setProperty("SOLVILIX_CONF_PATH", property.getPath());

        SsoConfig config = new SsoConfig();
        // These are the defaults expected when neither place has a file; the fail-over port is the
        // String "7000", while the port number is an int.
        assertEquals(7000, config.getPortNumber());
        assertEquals("127.0.0.1", config.getHostName());
        assertTrue(config.getAppendMode());
        assertEquals(4, config.getDebugLevel());
        assertEquals("", config.getApiKey());
        assertEquals("23", config.getTokenVersion());
        assertFalse(config.getFailOver());
        assertEquals("7000", config.getFailOverPortNumber());
        assertEquals(1, config.getMaxFailOver());
        assertEquals(5, config.getFailOverTime());

        // The file is written after the first construction, so only a new SsoConfig picks it up.
        Files.write(new File(property, "sso.conf").toPath(), Arrays.asList("hostname property.local"));
        assertEquals("property.local", new SsoConfig().getHostName());
    }

    @Test
    public void getConfigPathReadsTheEnvironmentAsWritten() {
        // The capitals are compared exactly, so getConfigPath is expected to keep the letter case
        // of the value.
        assertEquals("/Opt/Conf", new SsoConfig(7000, "127.0.0.1", true, 4).getConfigPath());
    }
}
