/*
 * Holds the start and end of a slot as date-time strings with a "T" separator. It offers them as
 * an "HH:mm - HH:mm" label or as a check of whether a given time falls inside the slot.
 */
package uk.co.lanlano.task.database.model;

import java.util.Date;

import uk.co.lanlano.task.util.DateUtil;

public class TimeSlot {

    public String start;
    public String end;

    public TimeSlot() {

    }

    public String getFormattedTimeSlot() {
        // Takes the text after the "T" and keeps its first five characters, so <date>T09:30:00
        // gives "09:30"; a value without "T" throws.
        String startTime = start.split("T")[1].substring(0, 5); // Only retrieve HH:mm
        String endTime = end.split("T")[1].substring(0, 5); // Only retrieve HH:mm
        return startTime + " - " + endTime;
    }

    public boolean isWithinScheduledTime(Date date) {
        Date startDate = DateUtil.getDateFromString(start, "yyyy-MM-dd'T'HH:mm:ss");
        Date endDate = DateUtil.getDateFromString(end, "yyyy-MM-dd'T'HH:mm:ss");
        // Both bounds are exclusive: a date equal to start or end gives false.
        return date.after(startDate) && date.before(endDate);
    }
}
