package uk.co.lanlano.task.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;

public class DateUtilTest {

    private static String daysAgo(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        return DateUtil.getDateString(calendar, pattern);
    }

    /** deleteOld compares stored text with the cutoff: older rows sort before it, newer after, in both stored formats. */
    @Test
    public void deleteCutoffSortsWithStoredDates() {
        String cutoff = DateUtil.getDeleteDate();
        assertTrue(daysAgo(31, "yyyy-MM-dd HH:mm:ss").compareTo(cutoff) < 0);
        assertTrue(daysAgo(31, "yyyy-MM-dd").compareTo(cutoff) < 0);
        assertTrue(daysAgo(29, "yyyy-MM-dd HH:mm:ss").compareTo(cutoff) > 0);
        assertTrue(daysAgo(29, "yyyy-MM-dd").compareTo(cutoff) > 0);
    }

    /** The appointment days run from today to today + n inclusive, the same range the dated query takes. */
    @Test
    public void datesFromTodayAreInclusiveAndOrdered() {
        assertEquals(Arrays.asList(DateUtil.getDateNow("yyyy-MM-dd"), DateUtil.getDateFromToday(1),
                DateUtil.getDateFromToday(2)), DateUtil.getDatesFromToday(2));
        assertEquals(daysAgo(1, "yyyy-MM-dd"), DateUtil.getDateFromToday(-1));
    }

    @Test
    public void friendlyDateAndUnreadableText() {
        assertEquals("Monday 11 March", DateUtil.getFriendlyDate("2024-03-11"));
        assertEquals("soon", DateUtil.getFriendlyDate("soon"));
        assertNull(DateUtil.getDateFromString("11/03/2024", "yyyy-MM-dd"));
    }
}
