/*
 * Stores vehicle check submissions as a text payload with a timestamp and submission date, and
 * reads them back as RxJava streams through sqlbrite. Callers insert a submission, list the ones
 * whose submitted_date is still empty, then update the row with a date once it has been sent.
 * getByDate matches by timestamp prefix, and deleteOld prunes rows whose timestamp falls on or
 * before a cutoff date from DateUtil.
 */
package uk.co.lanlano.task.dao;

import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.QueryObservable;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import uk.co.lanlano.task.database.model.VehicleCheckSubmission;
import uk.co.lanlano.task.util.DateUtil;

@Singleton
public class VehicleCheckSubmissionsDao implements SqlDao<VehicleCheckSubmission> {

    /**
     * The timestamp column has no constant; the queries below name it directly, so renaming it
     * means editing those strings too.
     */
    public static final String TABLE_NAME = "vehicle_checks_submissions";
    public static final String COL_ID = "_id";
    public static final String COL_PAYLOAD = "payload";
    public static final String COL_SUBMITTED_DATE = "submitted_date";
    
    private final BriteDatabase database;

    @Inject
    VehicleCheckSubmissionsDao(BriteDatabase database) {
        this.database = database;
    }

    public static void createTable(SQLiteDatabase database) {
        // timestamp is TEXT, so date filters and ordering on it compare strings, not real dates.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(_id INTEGER PRIMARY KEY, payload TEXT, timestamp TEXT, submitted_date TEXT);");
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        createTable(database);
    }

    @Override
    public Observable<VehicleCheckSubmission> get(String all) {
        return null;
    }

    @Override
    public Observable<List<VehicleCheckSubmission>> getAll() {
        return null;
    }

    public Observable<List<VehicleCheckSubmission>> getByDate(String date) {
        // LIKE with a trailing % matches every row whose timestamp text begins with the given date
        // string, so the stored timestamp must begin with the same date format. Any % or _ inside
        // the argument would also act as a wildcard.
        QueryObservable query = database.createQuery(TABLE_NAME, "SELECT * FROM " + TABLE_NAME + " WHERE timestamp LIKE ?", date + "%");
        return query.mapToList(VehicleCheckSubmission.MAPPER);
    }

    public Observable<List<VehicleCheckSubmission>> getAllNotSubmitted() {
        // A null or empty submitted_date means the submission has not been sent.
        QueryObservable query = database.createQuery(TABLE_NAME, "SELECT * FROM " + TABLE_NAME + " WHERE " + COL_SUBMITTED_DATE + " IS NULL OR " + COL_SUBMITTED_DATE + " = '' ");
        return query.mapToList(VehicleCheckSubmission.MAPPER);
    }

    @Override
    public void bulkInsert(List<VehicleCheckSubmission> objects) {

    }

    @Override
    public long insert(VehicleCheckSubmission submission) {
        // Returns the new row id, or -1 if the insert failed.
        return database.insert(TABLE_NAME, submission.toContentValues());
    }

    @Override
    public int update(VehicleCheckSubmission submission) {
        // Returns how many rows changed, which is 0 if the id is not stored.
        return database.update(TABLE_NAME, submission.toContentValues(), "_id = ?", String.valueOf(submission.id));
    }

    @Override
    public int delete(long id) {
        return 0;
    }

    @Override
    public int deleteAll(boolean createNewId) {
        return 0;
    }

    @Override
    public void deleteOld() {
        // The cutoff is compared as text against timestamp, so old rows are only removed correctly
        // when both use a format that sorts in date order.
        String date = DateUtil.getDeleteDate();
        database.delete(TABLE_NAME, "timestamp <= ? ", date);
    }
}
