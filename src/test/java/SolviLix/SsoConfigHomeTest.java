/*
 * Puts one sso.conf in the home folder and another in the property directory, each naming a
 * different host, then checks which one the no-argument constructor reads. The system properties
 * are set before the constructor runs and are not restored, so they stay in effect for later tests
 * in the same JVM.
 */
package SolviLix;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * new SsoConfig() prefers ~/XecureConf/sso.conf; user.home points at a temporary folder.
 */
public class SsoConfigHomeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void homeFileWinsOverThePropertyDirectory() throws IOException {
        File home = tmp.newFolder("home");
        // This gives home/XecureConf/sso.conf, the path the constructor looks for under user.home.
        Files.write(new File(tmp.newFolder("home", "XecureConf"), "sso.conf").toPath(),
                Arrays.asList("hostname home.local"));
        File property = tmp.newFolder("property");
        Files.write(new File(property, "sso.conf").toPath(), Arrays.asList("hostname property.local"));
        System.setProperty("user.home", home.getPath());
        System.setProperty("SOLVILIX_CONF_PATH", property.getPath());

        assertEquals("home.local", new SsoConfig().getHostName());
    }
}
