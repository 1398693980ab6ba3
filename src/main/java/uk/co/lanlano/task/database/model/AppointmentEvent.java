/*
 * Appointment status event stored as a row holding an appointment id, a timestamp and a type from
 * the constants below. A submitted date is only ever read back.
 */
package uk.co.lanlano.task.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import io.reactivex.functions.Function;

import uk.co.lanlano.task.database.Util.Db;

public class AppointmentEvent implements DbModel {
    public static final String
            STARTED = "STARTED",
            ON_ROUTE = "ON_ROUTE",
            ON_SITE = "ON_SITE",
            COMPLETED = "COMPLETED",
            ABORTED = "ABORTED";

    /**
     * Lets query results be mapped row by row into events through an RxJava Function.
     */
    public static Function<Cursor, AppointmentEvent> MAPPER = new Function<Cursor, AppointmentEvent>() {
        @Override
        public AppointmentEvent apply(Cursor cursor) throws Exception {
            return new AppointmentEvent(cursor);
        }
    };

    public String
            appointmentId,
            timestamp,
            type,
            submittedDate;

    public AppointmentEvent(String appointmentId, String timestamp, String type) {
        this.appointmentId = appointmentId;
        this.timestamp = timestamp;
        this.type = type;
    }

    public AppointmentEvent(Cursor cursor) {
        appointmentId = Db.getString(cursor, "appointment_id");
        timestamp = Db.getString(cursor, "timestamp");
        // The type lives in the "tag" column, matching toContentValues.
        type = Db.getString(cursor, "tag");
        // submittedDate is read here but never written by toContentValues, and the value
        // constructor leaves it null.
        submittedDate = Db.getString(cursor, "submitted_date");
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();

        cv.put("appointment_id", appointmentId);
        cv.put("timestamp", timestamp);
        cv.put("tag", type);

        return cv;
    }
}
