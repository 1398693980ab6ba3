package uk.co.lanlano.task.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {

    private static int compare(String a, String b) {
        return Integer.signum(new Version(a).compareTo(new Version(b)));
    }

    /** Parts compare as numbers, left to right, whatever their length. */
    @Test
    public void partsCompareNumerically() {
        assertEquals(1, compare("1.2.10", "1.2.9"));
        assertEquals(-1, compare("1.9.9", "1.10.0"));
        assertEquals(1, compare("2.0", "1.99.99"));
        assertEquals(-1, compare("0.9.0", "1.0.0"));
    }

    /** Missing parts count as 0, a part is read from its leading digits, and nothing at all is oldest. */
    @Test
    public void missingAndSuffixedPartsAreRead() {
        assertEquals(0, compare("1.2", "1.2.0"));
        assertEquals(-1, compare("1.2", "1.2.1"));
        assertEquals(0, compare("1.0.1-beta", "1.0.1"));
        assertEquals(0, compare(" 1.1.0 ", "1.1.0"));
        assertTrue(compare("", "0.0.1") < 0);
        assertTrue(compare(null, "1.0.0") < 0);
    }
}
