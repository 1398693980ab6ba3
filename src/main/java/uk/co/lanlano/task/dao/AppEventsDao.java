/*
 * Stores app events (message, tag, timestamp) in the app_events table through a BriteDatabase. It
 * can stream the newest event tagged SYNC, add single events and purge events by timestamp.
 */
package uk.co.lanlano.task.dao;

import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;

import java.util.List;

import uk.co.lanlano.task.database.Util.SqlUtil;
import uk.co.lanlano.task.database.model.AppEvent;
import uk.co.lanlano.task.util.DateUtil;

public class AppEventsDao implements SqlDao<AppEvent> {
    public static final String TABLE_NAME = "app_events";
    public static final String COL_MESSAGE = "message";
    public static final String COL_TAG = "tag";
    public static final String COL_TIMESTAMP = "timestamp";

    private final BriteDatabase database;

    public AppEventsDao(BriteDatabase database) {
        this.database = database;
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SqlUtil.getCreateStatement(TABLE_NAME, null, COL_MESSAGE, COL_TAG, COL_TIMESTAMP));
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        // Any upgrade, whatever the versions, only re-runs table creation, and no columns are
        // altered here.
        createTable(db);
    }

    public Observable<AppEvent> getLastSync() {
        // Sorting timestamps in descending order with LIMIT 1 leaves at most one row, the newest
        // SYNC event, which mapToOne turns into one AppEvent; the query re-runs whenever
        // app_events changes.
        String query = "SELECT * FROM " + TABLE_NAME +
                " WHERE " + COL_TAG + " = ? ORDER BY " + COL_TIMESTAMP + " DESC LIMIT 1";
        return database.createQuery(TABLE_NAME, query, "SYNC")
                .mapToOne(AppEvent::new);
    }

    @Override
    public Observable<AppEvent> get(String id) {
        return null;
    }

    @Override
    public Observable<List<AppEvent>> getAll() {
        return null;
    }

    @Override
    public long insert(AppEvent item) {
        return database.insert(TABLE_NAME, item.toContentValues());
    }

    @Override
    public void bulkInsert(List<AppEvent> items) {
    }

    @Override
    public int update(AppEvent item) {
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
        // Removes rows whose timestamp text is at or before the DateUtil cutoff; this is a string
        // comparison, so it follows date order only when stored timestamps share the cutoff's
        // fixed-width format.
        final String minDate = DateUtil.getDeleteDate();
        database.delete(
                TABLE_NAME,
                COL_TIMESTAMP + " <= ? ",
                minDate);
    }
}
