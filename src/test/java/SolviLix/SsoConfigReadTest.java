/*
 * Writes a single sso.conf that exercises every parsing rule the reader has, then checks each
 * value through its own getter.
 */
package SolviLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reading &lt;dir&gt;/sso.conf with new SsoConfig(dir).
 */
public class SsoConfigReadTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void eachKeyLandsInItsGetter() throws IOException {
        // The key-only line comes first: were it not skipped, the read would stop on it.
        Files.write(dir.newFile("sso.conf").toPath(), Arrays.asList(
                "serverid",
                "",
                "# hostname commented.local",
                "unknownkey 1",
                "PortNumber 7100 7200",
                "HOSTNAME\tsso.local",
                "appendmode false",
                "DebugLevel 2",
                "apikey key-1",
                "serverid server-1",
                "tokenversion 24",
                "failover TRUE",
                "failoverhostname backup.local",
                "failoverportnumber 7101",
                "maxfailover 3",
                "emergencyerrorcode E999",
                "failovertime 10"));

        // By the assertions, keys match whatever their letter case, and a tab separates a key from
        // its value just as a space does. A third word on a line is ignored, so PortNumber 7100
        // 7200 gives 7100. Blank lines, lines starting with #, and unknown keys are skipped.
        SsoConfig config = new SsoConfig(dir.getRoot().getPath());

        assertEquals(7100, config.getPortNumber());
        assertEquals("sso.local", config.getHostName());
        assertFalse(config.getAppendMode());
        assertEquals(2, config.getDebugLevel());
        assertEquals("key-1", config.getApiKey());
        assertEquals("server-1", config.getServerID());
        assertEquals("24", config.getTokenVersion());
        // TRUE in capitals turns fail-over on.
        assertTrue(config.getFailOver());
        assertEquals("backup.local", config.getFailOverHostName());
        // failoverportnumber comes back as the String "7101", unlike the int from getPortNumber.
        assertEquals("7101", config.getFailOverPortNumber());
        assertEquals(3, config.getMaxFailOver());
        assertEquals("E999", config.getEmergencyErrorCode());
        // failovertime is on the last line, so this shows that the whole file was read.
        assertEquals(10, config.getFailOverTime());
    }
}
