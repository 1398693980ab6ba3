/*
 * Keeps a log of appointment events in appointment_events, where a row counts as pending while its
 * submitted_date is NULL. getNotSubmitted streams the pending rows, markSubmitted stamps the
 * current time on the rows for one appointment and event type, and deleteOld purges rows by
 * timestamp.
 */
package uk.co.lanlano.task.dao;

import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;

import java.util.List;

import uk.co.lanlano.task.database.Util.SqlUtil;
import uk.co.lanlano.task.database.model.AppointmentEvent;
import uk.co.lanlano.task.util.DateUtil;

public class AppointmentEventsDao implements SqlDao<AppointmentEvent> {
    public static final String TABLE_NAME = "appointment_events";
    public static final String COL_APPOINTMENT_ID = "appointment_id";
    public static final String COL_TIMESTAMP = "timestamp";
    /**
     * The event type is stored in a column named tag.
     */
    public static final String COL_TYPE = "tag";
    public static final String COL_SUBMITTED_DATE = "submitted_date";

    private final BriteDatabase database;

    public AppointmentEventsDao(BriteDatabase database) {
        this.database = database;
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SqlUtil.getCreateStatement(TABLE_NAME, null, COL_APPOINTMENT_ID, COL_TIMESTAMP, COL_TYPE, COL_SUBMITTED_DATE));
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        createTable(db);
    }

    public Observable<List<AppointmentEvent>> getNotSubmitted() {
        String query = "SELECT * FROM " + TABLE_NAME +
                " WHERE " + COL_SUBMITTED_DATE + " IS NULL";
        return database.createQuery(TABLE_NAME, query)
                .mapToList(AppointmentEvent.MAPPER);
    }

    @Override
    public Observable<AppointmentEvent> get(String id) {
        return null;
    }

    @Override
    public Observable<List<AppointmentEvent>> getAll() {
        return null;
    }

    @Override
    public long insert(AppointmentEvent item) {
        return database.insert(TABLE_NAME, item.toContentValues());
    }

    @Override
    public void bulkInsert(List<AppointmentEvent> items) {
    }

    public void markSubmitted(String appointmentId, String type) {
        // The stamp has second precision in yyyy-MM-dd HH:mm:ss form.
        String date = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss");

        // The match is on both appointment id and type, so other event types of the same
        // appointment stay pending.
        String query = "UPDATE " + TABLE_NAME + " SET " + COL_SUBMITTED_DATE + " = ? WHERE " + COL_APPOINTMENT_ID + " = ? AND " + COL_TYPE + " = ?";
        // BriteDatabase.execute sends no change notification, so an open getNotSubmitted stream
        // does not re-emit because of this call alone.
        database.execute(query, date, appointmentId, type);
    }

    @Override
    public int update(AppointmentEvent item) {
        return 0;
    }

    @Override
    public int delete(long id) {
        return 0;
    }

    @Override
    public int deleteAll(boolean showProgress) {
        return 0;
    }

    @Override
    public void deleteOld() {
        // Rows with a timestamp at or before the DateUtil cutoff are deleted by text comparison,
        // so stored timestamps must share the cutoff's format for this to follow date order.
        final String minDate = DateUtil.getDeleteDate();
        database.delete(
                TABLE_NAME,
                COL_TIMESTAMP + " <= ? ",
                minDate);
    }
}
