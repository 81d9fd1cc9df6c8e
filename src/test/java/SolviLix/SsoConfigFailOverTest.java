package SolviLix;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;

/**
 * getHostName and getPortNumber switch to the main server while mainTimeOut is fresh.
 */
public class SsoConfigFailOverTest {

    private SsoConfig config;

    @Before
    public void setUp() {
        config = new SsoConfig(7000, "configured.local", true, 4);
        config.setFailOver("true");
        config.setFailOverTime("5");
        SsoConfig.setMainHostName("main.local");
        SsoConfig.setMainPortNumber(7100);
    }

    /** A stamp in SsoUtil's own format, the given minutes before now. */
    private static String minutesAgo(int minutes) {
        return SsoUtil.getNotBeforeDateAndTime(new Date(), -minutes);
    }

    private void assertServer(String host, int port) {
        assertEquals(host, config.getHostName());
        assertEquals(port, config.getPortNumber());
    }

    @Test
    public void freshMainTimeOutGivesTheMainServer() {
        SsoConfig.setMainTimeOut(minutesAgo(3));
        assertServer("main.local", 7100);

        SsoConfig.setMainTimeOut(minutesAgo(6));
        assertServer("configured.local", 7000);
    }

    @Test
    public void unsetMainServerOrFailOverOffGivesTheConfiguredOne() {
        SsoConfig.setMainTimeOut(minutesAgo(3));
        SsoConfig.setMainHostName("");
        SsoConfig.setMainPortNumber(-1);
        assertServer("configured.local", 7000);

        SsoConfig.setMainHostName("main.local");
        SsoConfig.setMainPortNumber(7100);
        SsoConfig.setMainTimeOut("");
        assertServer("configured.local", 7000);

        SsoConfig.setMainTimeOut(minutesAgo(3));
        config.setFailOver("false");
        assertServer("configured.local", 7000);
    }
}
