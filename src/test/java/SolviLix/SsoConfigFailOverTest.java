/*
 * Tests the fail-over switch of SsoConfig. setUp points a configuration at configured.local:7000
 * with fail-over on and a five-minute window, and registers main.local:7100 through static
 * setters. The main host, port and time-out are static, so each test sets them again before it
 * asserts, and the order of the set calls inside a test matters. Stamps are made by
 * SsoUtil.getNotBeforeDateAndTime so that they have the format the configuration reads, and the
 * last test checks that formatter while several threads use it at once.
 */
package SolviLix;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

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
        // A window of 5 minutes: the tests place stamps 3 minutes ago, which is inside it, and 6
        // minutes ago, which is outside it.
        config.setFailOverTime("5");
        SsoConfig.setMainHostName("main.local");
        SsoConfig.setMainPortNumber(7100);
    }

    /** A stamp in SsoUtil's own format, the given minutes before now. */
    private static String minutesAgo(int minutes) {
        // The count is negated to shift the date backwards, so minutesAgo(3) asks for now minus 3
        // minutes.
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

        // Six minutes is past the five-minute window set in setUp, so the configured server comes
        // back.
        SsoConfig.setMainTimeOut(minutesAgo(6));
        assertServer("configured.local", 7000);
    }

    @Test
    public void unsetMainServerOrFailOverOffGivesTheConfiguredOne() {
        SsoConfig.setMainTimeOut(minutesAgo(3));
        // An empty host and port -1 count as no main server, even while the time-out is fresh.
        SsoConfig.setMainHostName("");
        SsoConfig.setMainPortNumber(-1);
        assertServer("configured.local", 7000);

        SsoConfig.setMainHostName("main.local");
        SsoConfig.setMainPortNumber(7100);
        // An empty stamp counts as no time-out, so the configured server is used.
        SsoConfig.setMainTimeOut("");
        assertServer("configured.local", 7000);

        SsoConfig.setMainTimeOut(minutesAgo(3));
        // With fail-over off, the fresh stamp and the set main server are both ignored.
        config.setFailOver("false");
        assertServer("configured.local", 7000);
    }

    @Test
    public void stampsMadeByThreadsAtOnceStayRight() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<String>> results = new ArrayList<Future<String>>();
        for (int t = 0; t < 4; t++) {
            // Each task gets its own fixed date, 400000000000 ms (about 12.7 years) apart from the
            // next. A stamp that got mixed up between threads would then differ from that task's
            // expected value.
            final Date date = new Date(t * 400000000000L);
            final String expected = SsoUtil.getNotBeforeDateAndTime(date, 0);
            results.add(pool.submit(() -> {
                for (int i = 0; i < 20000; i++) {
                    String stamp = SsoUtil.getNotBeforeDateAndTime(date, 0);
                    if (!expected.equals(stamp)) {
                        // The first mismatch ends the loop early and reports both strings.
                        return stamp + " for " + expected;
                    }
                }
                return "";
            }));
        }
        for (Future<String> result : results) {
            // get waits for each task and wraps any exception it threw; an empty string means all
            // 20000 stamps matched.
            assertEquals("", result.get());
        }
        pool.shutdown();
    }
}
