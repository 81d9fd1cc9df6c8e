/*
 * Tests the SsoUtil helpers: splitting on a separator, a random integer between inclusive bounds,
 * and checks of port strings and of signed whole numbers.
 */
package SolviLix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SsoUtilTest {

    @Test
    public void splitKeepsEmptyInnerPartsAndAddsNoneForATrailingSeparator() {
        // "a,,b," gives three parts. The empty part between the two commas is kept, and nothing is
        // added after the last comma.
        assertArrayEquals(new String[] {"a", "", "b"}, SsoUtil.split("a,,b,", ","));
        assertArrayEquals(new String[] {"abc"}, SsoUtil.split("abc", ","));
    }

    @Test
    public void randomRangeStaysWithinAndReachesBothEnds() {
        boolean sawMin = false;
        boolean sawMax = false;
        // Over 1000 draws from three values, the chance of missing an end is about 2*(2/3)^1000,
        // so the check on both ends does not fail by chance in practice.
        for (int i = 0; i < 1000; i++) {
            int n = SsoUtil.randomRange(1, 3);
            assertTrue(n >= 1 && n <= 3);
            sawMin |= n == 1;
            sawMax |= n == 3;
        }
        assertTrue(sawMin && sawMax);
    }

    @Test
    public void isValidPortAcceptsZeroTo65535() {
        assertTrue(SsoUtil.isValidPort("0"));
        assertTrue(SsoUtil.isValidPort("65535"));
        // 65536 is one past the largest port, and null gives false rather than throwing.
        assertFalse(SsoUtil.isValidPort("65536"));
        assertFalse(SsoUtil.isValidPort("-1"));
        assertFalse(SsoUtil.isValidPort("80a"));
        assertFalse(SsoUtil.isValidPort(null));
    }

    @Test
    public void isNumericAcceptsSignedDigitsOfAnyLength() {
        assertTrue(SsoUtil.isNumeric("+123"));
        // Eleven digits are beyond the int range, yet the value still counts as numeric.
        assertTrue(SsoUtil.isNumeric("-99999999999"));
        assertFalse(SsoUtil.isNumeric("1.5"));
        assertFalse(SsoUtil.isNumeric(""));
        assertFalse(SsoUtil.isNumeric("12a"));
    }
}
