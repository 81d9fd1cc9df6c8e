/*
 * Checks what construction does when a read fails or is repeated. A missing sso.conf leaves the
 * defaults. A non-numeric debuglevel ends the read at that line, so keys before it are set and
 * keys after it are not. Settings are shared between instances, so a later constructor's read
 * shows through an earlier instance.
 */
package SolviLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The error paths of reading: a missing file, a non-numeric number, and a second file.
 */
public class SsoConfigReadErrorTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void missingFileLeavesTheDefaults() {
        SsoConfig config = new SsoConfig(dir.getRoot().getPath());

        assertEquals(7000, config.getPortNumber());
        assertEquals("127.0.0.1", config.getHostName());
    }

    @Test
    public void badNumberStopsTheReadAndOnlyOneFileIsParsed() throws IOException {
        File first = dir.newFolder("first");
        Files.write(new File(first, "sso.conf").toPath(),
                Arrays.asList("hostname first.local", "debuglevel x", "apikey first-key"));
        SsoConfig config = new SsoConfig(first.getPath());
        assertEquals("first.local", config.getHostName());
        assertNull(config.getApiKey());

        File second = dir.newFolder("second");
        Files.write(new File(second, "sso.conf").toPath(), Arrays.asList("hostname second.local"));
        // The new instance is thrown away; its read still changes config because the values are
        // shared.
        new SsoConfig(second.getPath());
        assertEquals("second.local", config.getHostName());

        File third = dir.newFolder("third");
        Files.write(new File(third, "sso.conf").toPath(), Arrays.asList("hostname third.local"));
        // The test expects this third file to be ignored, so the host stays as the second file set
        // it.
        new SsoConfig(third.getPath());
        assertEquals("second.local", config.getHostName());
    }
}
