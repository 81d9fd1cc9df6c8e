/*
 * Checks settings given in code rather than read from a file. The first test shows that all
 * instances share one set of values: a later constructor or setter changes what an earlier
 * instance returns. The other tests check how the String setters parse flags and numbers, and what
 * they throw.
 */
package SolviLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Settings given in code: the four-argument constructor and the String setters.
 */
public class SsoConfigSettingsTest {

    @Test
    public void valuesAreSeenByEveryInstance() {
        SsoConfig earlier = new SsoConfig(7000, "one.local", true, 1);
        SsoConfig later = new SsoConfig(7100, "sso.local", false, 2);
        assertEquals(7100, earlier.getPortNumber());
        assertEquals("sso.local", earlier.getHostName());
        assertFalse(earlier.getAppendMode());
        assertEquals(2, earlier.getDebugLevel());
        assertNull(earlier.getApiKey());

        later.setPortNumber("7200");
        later.setServerID("server-1");
        assertEquals(7200, earlier.getPortNumber());
        assertEquals("server-1", earlier.getServerID());
    }

    @Test
    public void onlyTrueInAnyCaseTurnsAFlagOn() {
        SsoConfig config = new SsoConfig(7000, "127.0.0.1", false, 4);
        config.setAppendMode("TRUE");
        assertTrue(config.getAppendMode());
        // Anything other than true in some letter case, such as yes or 1, turns the flag off.
        config.setAppendMode("yes");
        assertFalse(config.getAppendMode());
        config.setFailOver("True");
        assertTrue(config.getFailOver());
        config.setFailOver("1");
        assertFalse(config.getFailOver());
    }

    @Test
    public void nullAndNonNumericValuesAreRefused() {
        SsoConfig config = new SsoConfig(7000, "127.0.0.1", true, 4);
        assertThrows(IllegalArgumentException.class, () -> config.setHostName(null));
        // A port containing a letter throws NumberFormatException rather than being skipped, and
        // setHostName(null) throws IllegalArgumentException.
        assertThrows(NumberFormatException.class, () -> config.setPortNumber("70a0"));
    }
}
