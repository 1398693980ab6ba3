/*
 * Records photos per appointment and question key in the pictures table, with a local path, upload
 * id, file size and submitted date, through a BriteDatabase. A picture is identified by
 * appointment id plus key. insert replaces a colliding row, update and delete match on that pair,
 * and resetSubmission clears the submitted dates of one appointment. getAllNotSubmitted lists
 * every picture still awaiting submission.
 */
package uk.co.lanlano.task.dao;

import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;

import java.util.List;

import timber.log.Timber;

import uk.co.lanlano.task.database.Util.SqlUtil;
import uk.co.lanlano.task.database.model.Picture;
import uk.co.lanlano.task.util.DateUtil;

public class PicturesDao implements SqlDao<Picture> {
    public static final String TABLE_NAME = "pictures";
    public static final String COL_APPOINTMENT_ID = "appointment_id";
    public static final String COL_KEY = "key";
    public static final String COL_PATH = "path";
    public static final String COL_SUBMITTED_DATE = "submitted_date";
    public static final String COL_AWS_UPLOAD_ID = "aws_id";
    public static final String COL_FILE_SIZE = "file_size";

    private final BriteDatabase database;

    public PicturesDao(BriteDatabase database) {
        this.database = database;
    }

    public static void createTable(SQLiteDatabase db) {
        // Unlike the other tables, no _id is passed: appointment_id fills that slot, and
        // appointment_id and key are grouped in the second argument.
        db.execSQL(SqlUtil.getCreateStatement(TABLE_NAME, "appointment_id, key", COL_APPOINTMENT_ID,
                COL_KEY,
                COL_PATH,
                COL_SUBMITTED_DATE,
                COL_TIMESTAMP,
                COL_AWS_UPLOAD_ID,
                COL_FILE_SIZE));
    }

    /**
     * Only versions up to 66 get the file_size column; there is no catch, so a failing ALTER
     * aborts the upgrade.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(oldVersion <= 66)
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN file_size INTEGER ");
    }

    @Override
    public Observable<Picture> get(String id) {
        return null;
    }

    @Override
    public Observable<List<Picture>> getAll() {
        return null;
    }

    /**
     * CAST gives the left side integer affinity, so SQLite converts the bound text, e.g. "42" for
     * uploadId 42, to 42 before comparing; stored ids such as "42" then match.
     */
    public Observable<Picture> getByUploadId(int uploadId) {
        return database.createQuery(TABLE_NAME,
                "SELECT * FROM " + TABLE_NAME + " WHERE CAST( " + COL_AWS_UPLOAD_ID
                        + " as integer) = ? ", String.valueOf(uploadId))
                .mapToOne(Picture::new);
    }

    /**
     * Treats both NULL, as written by resetSubmission, and an empty string as not yet submitted.
     */
    public Observable<List<Picture>> getAllNotSubmitted() {
        return database.createQuery(TABLE_NAME,
                "SELECT * FROM " + TABLE_NAME + " WHERE "
                        + COL_SUBMITTED_DATE + " IS NULL OR " + COL_SUBMITTED_DATE + " = '' ")
                .mapToList(Picture::new);
    }

    public Observable<List<Picture>> getByAppointment(String appointmentId) {
        return database.createQuery(TABLE_NAME, "SELECT * FROM " + TABLE_NAME
                + " WHERE " + COL_APPOINTMENT_ID + " = ?", appointmentId)
                .mapToList(Picture::new);
    }

    public Observable<Picture> get(String appointmentId, String key) {
        return database.createQuery(TABLE_NAME, "SELECT * FROM " + TABLE_NAME
                + " WHERE " + COL_APPOINTMENT_ID + " = ? AND " + COL_KEY + " = ?", appointmentId, key)
                .mapToOne(Picture::new);
    }

    @Override
    public void bulkInsert(List<Picture> data) {

    }

    /**
     * CONFLICT_REPLACE drops any stored row that collides and inserts this one, returning its row
     * id, or -1 on failure.
     */
    @Override
    public long insert(Picture data) {
        return database.insert(TABLE_NAME, data.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public int update(Picture data) {
        return database.update(TABLE_NAME, data.toContentValues(),
                COL_APPOINTMENT_ID + " = ? AND " + COL_KEY + " = ?",
                data.appointmentId, data.key);
    }

    @Override
    public int deleteAll(boolean isFullSync) {
        return database.delete(TABLE_NAME, null);
    }

    @Override
    public int delete(long id) {
        return 0;
    }

    /**
     * Logs the pair before deleting and returns the number of rows removed.
     */
    public int delete(String appointmentId, String key) {
        Timber.i(appointmentId + " - " + key);
        return database.delete(TABLE_NAME, COL_APPOINTMENT_ID + " = ? AND " + COL_KEY + " = ?",
                appointmentId, key);
    }

    /**
     * Clears submitted dates for every picture of the appointment so that getAllNotSubmitted lists
     * them again; executeAndTrigger makes open queries re-run.
     */
    public void resetSubmission(String appointmentId) {
        database.executeAndTrigger(TABLE_NAME, "UPDATE " + TABLE_NAME + " SET " + PicturesDao.COL_SUBMITTED_DATE
                        + " = NULL WHERE " + PicturesDao.COL_APPOINTMENT_ID + " = ?",
                appointmentId);
    }

    /**
     * Removes pictures with a timestamp at or before the DateUtil.getDeleteDate cut-off.
     */
    @Override
    public void deleteOld() {
        String date = DateUtil.getDeleteDate();
        database.delete(TABLE_NAME, COL_TIMESTAMP + " <= ? ", date);
    }
}
