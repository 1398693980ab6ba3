package uk.co.lanlano.task.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Date helpers. Stored dates are text compared as strings, so they use zero-padded, year-first
 * patterns ("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"), which sort in date order. Formatting uses
 * Locale.UK so digits and names never depend on the device language.
 */
public class DateUtil {

    private static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME_YEAR_FIRST = "yyyy-MM-dd HH:mm:ss";
    private static final String FRIENDLY_DATE = "EEEE d MMMM";

    /**
     * Rows whose timestamp is this many days old or older are removed by the DAOs' deleteOld.
     */
    private static final int DELETE_AFTER_DAYS = 30;

    /**
     * The rota is fetched from today to this many days ahead.
     */
    private static final int ROTA_DAYS = 28;

    /**
     * Patches are shown on rota days up to this many days ahead.
     */
    private static final int SHOW_PATCHES_DAYS = 7;

    private DateUtil() {
    }

    public static String getDateNow(String pattern) {
        return getDateString(Calendar.getInstance(), pattern);
    }

    public static String getDateString(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.UK).format(calendar.getTime());
    }

    /**
     * Returns null, after logging, when the text does not match the pattern.
     */
    public static Date getDateFromString(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.UK).parse(date);
        } catch (ParseException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Today plus dayOffset days as yyyy-MM-dd; -1 is yesterday, 1 tomorrow.
     */
    public static String getDateFromToday(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, dayOffset);
        return getDateString(calendar, DATE);
    }

    /**
     * Today and the following days up to today + days, as yyyy-MM-dd, so the list matches the
     * inclusive range getDateNow(DATE) to getDateFromToday(days). 0 gives only today.
     */
    public static List<String> getDatesFromToday(int days) {
        List<String> dates = new ArrayList<>();
        for (int i = 0; i <= days; i++) {
            dates.add(getDateFromToday(i));
        }
        return dates;
    }

    /**
     * "2024-03-11" gives "Monday 11 March". Text that is not yyyy-MM-dd is returned unchanged.
     */
    public static String getFriendlyDate(String date) {
        Date parsed = getDateFromString(date, DATE);
        if (parsed == null) {
            return date;
        }
        return new SimpleDateFormat(FRIENDLY_DATE, Locale.UK).format(parsed);
    }

    /**
     * The cutoff for deleteOld, DELETE_AFTER_DAYS days ago, as yyyy-MM-dd HH:mm:ss. It compares
     * correctly as text with both yyyy-MM-dd and yyyy-MM-dd HH:mm:ss values.
     */
    public static String getDeleteDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -DELETE_AFTER_DAYS);
        return getDateString(calendar, DATE_TIME_YEAR_FIRST);
    }

    /**
     * The last day of the rota request (to_date), as yyyy-MM-dd.
     */
    public static String getToRotaEndDate() {
        return getDateFromToday(ROTA_DAYS);
    }

    /**
     * Rota days on or before this yyyy-MM-dd date show their patch.
     */
    public static String getShowPatchesDate() {
        return getDateFromToday(SHOW_PATCHES_DAYS);
    }

    /**
     * Whole hours from now to the given epoch time: negative for a time in the past.
     */
    public static long hoursDiffFromNow(long timeInMillis) {
        return (timeInMillis - System.currentTimeMillis()) / (60L * 60L * 1000L);
    }

    /**
     * Whether the current time of day lies in the window "HH:mm-HH:mm" (seconds optional, spaces
     * allowed), start included and end excluded. A window whose end is before its start runs over
     * midnight, so "18:00-08:00" covers the evening and the early morning. A value that cannot be
     * read gives false.
     */
    public static boolean isTimeWithIn(String timeWindow) {
        if (timeWindow == null) {
            return false;
        }
        String[] parts = timeWindow.split("-");
        if (parts.length != 2) {
            return false;
        }
        int start = secondsOfDay(parts[0]);
        int end = secondsOfDay(parts[1]);
        if (start < 0 || end < 0) {
            return false;
        }

        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60
                + now.get(Calendar.SECOND);

        if (start <= end) {
            return current >= start && current < end;
        }
        return current >= start || current < end;
    }

    /**
     * "HH:mm" or "HH:mm:ss" as seconds after midnight, or -1 when it is not a time.
     */
    private static int secondsOfDay(String time) {
        String[] fields = time.trim().split(":");
        if (fields.length < 2 || fields.length > 3) {
            return -1;
        }
        try {
            int hours = Integer.parseInt(fields[0].trim());
            int minutes = Integer.parseInt(fields[1].trim());
            int seconds = fields.length == 3 ? Integer.parseInt(fields[2].trim()) : 0;
            if (hours < 0 || hours > 24 || minutes < 0 || minutes > 59 || seconds < 0 || seconds > 59) {
                return -1;
            }
            return hours * 3600 + minutes * 60 + seconds;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
