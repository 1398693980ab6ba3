/*
 * Tracks which forms of an appointment exist, are ready and have been submitted, in the forms
 * table, read and written through a BriteDatabase. Forms are addressed by appointment id plus form
 * name. setReadyToSubmit and setNotReady flip the ready flag, the get queries read ready forms as
 * Observables, and markSubmitted stamps a submitted date. The status writes use execute, which
 * does not notify open queries, whereas bulkInsert does.
 */
package uk.co.lanlano.task.dao;

import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;

import java.util.List;

import uk.co.lanlano.task.database.Util.SqlUtil;
import uk.co.lanlano.task.database.model.Form;
import uk.co.lanlano.task.util.DateUtil;

@SuppressWarnings("WeakerAccess")
public class FormsDao implements SqlDao<Form> {
    public static final String TABLE_NAME = "forms";
    public static final String COL_ID = "_id";
    public static final String COL_APPOINTMENT_ID = "appointment_id";
    public static final String COL_JOB_REF = "appointmentRef";
    public static final String COL_SEQUENCE = "sequence";
    public static final String COL_ROOT_ID = "root_id";
    public static final String COL_NAME = "name";
    public static final String COL_GROUP_ID ="group_id";
    public static final String COL_GROUP_NAME ="group_name";
    public static final String COL_READY ="ready";
    public static final String COL_SUBMITTED_DATE = "submitted_date";

    private final BriteDatabase database;

    public FormsDao(BriteDatabase database) {
        this.database = database;
    }

    public static void createTable(SQLiteDatabase db) {
        // appointment_id and name are grouped as the second argument, the same pair the update
        // methods here match on.
        db.execSQL(SqlUtil.getCreateStatement(TABLE_NAME, "appointment_id, name", COL_ID,
                COL_SEQUENCE,
                COL_ROOT_ID,
                COL_APPOINTMENT_ID,
                COL_JOB_REF,
                COL_NAME,
                COL_GROUP_ID,
                COL_GROUP_NAME,
                COL_READY,
                COL_SUBMITTED_DATE,
                COL_TIMESTAMP));
    }

    /**
     * Upgrades by running the fresh-install create statement, with no ALTER steps and no catch, so
     * an SQLiteException from it reaches the caller.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
       createTable(db);
    }

    /**
     * Only the five fixed appliance form names that are ready; ordering by name is text order,
     * which equals numeric order because each name ends in a single digit.
     */
    public Observable<List<Form>> getApplianceChecks(String appointmentId) {
        return database.createQuery(TABLE_NAME,
                "SELECT * FROM " + TABLE_NAME + " WHERE "
                        + COL_NAME + " IN ('Appliance 1', 'Appliance 2', 'Appliance 3', 'Appliance 4', 'Appliance 5') AND "
                        + COL_READY + " = 1 AND "
                        + COL_APPOINTMENT_ID + " = ?  ORDER BY " + COL_NAME, appointmentId)
                .mapToList(Form::new);
    }

    /**
     * Spans all appointments: any ready form without a submitted date.
     */
    public Observable<List<Form>> getNotSubmitted() {
        return database.createQuery(TABLE_NAME,
                "SELECT * FROM " + TABLE_NAME + " WHERE "
                + COL_READY + " = 1 AND "
                + COL_SUBMITTED_DATE + " IS NULL")
                .mapToList(Form::new);
    }

    /**
     * Filters only on ready and appointment, so forms already stamped by markSubmitted are
     * returned too.
     */
    public Observable<List<Form>> getReadyToSubmit(String appointmentId) {
        return database.createQuery(TABLE_NAME,
                "SELECT * FROM " + TABLE_NAME + " WHERE "
                + COL_READY + " = 1 AND "
                + COL_APPOINTMENT_ID + " = ?" , appointmentId)
                .mapToList(Form::new);
    }

    /**
     * Stamps the current time as text in yyyy-MM-dd HH:mm:ss, so later runs of getNotSubmitted
     * skip the form.
     */
    public void markSubmitted(String appointmentId, String name) {
        String date = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss");

        database.execute("UPDATE " + TABLE_NAME + " SET " + COL_SUBMITTED_DATE + " = ? WHERE "
                        + COL_APPOINTMENT_ID + " = ? AND " + COL_NAME + " = ?", date, appointmentId,
                name);
    }

    @Override
    public Observable<Form> get(String id) {
        return null;
    }

    @Override
    public Observable<List<Form>> getAll() {
        return null;
    }

    /**
     * CONFLICT_IGNORE keeps a stored form on collision, so its ready flag and submitted date
     * survive a reload; the batch commits or rolls back as one transaction.
     */
    @Override
    public void bulkInsert(List<Form> data) {
        BriteDatabase.Transaction transaction = database.newTransaction();

        try {
            for (Form object : data)
                database.insert(TABLE_NAME, object.toContentValues(), SQLiteDatabase.CONFLICT_IGNORE);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    @Override
    public long insert(Form data) {
        return 0;
    }

    @Override
    public int update(Form data) {
        return 0;
    }

    /**
     * Deletes every row; isFullSync is not read.
     */
    @Override
    public int deleteAll(boolean isFullSync) {
        return database.delete(TABLE_NAME, null);
    }

    /**
     * A name with no matching row changes nothing and raises no error.
     */
    public void setReadyToSubmit(String appointmentId, String name) {
        database.execute("UPDATE " + TABLE_NAME + " SET " + COL_READY + " = 1" + " WHERE "
                        + COL_APPOINTMENT_ID + " = ? AND " + COL_NAME + " = ?",
                appointmentId, name);
    }

    public void setNotReady(String appointmentId, String name) {
        database.execute("UPDATE " + TABLE_NAME + " SET " + COL_READY + " = 0" + " WHERE "
                        + COL_APPOINTMENT_ID + " = ? AND " + COL_NAME + " = ?",
                appointmentId, name);
    }

    @Override
    public int delete(long id) {
        return 0;
    }

    /**
     * Removes forms with a timestamp at or before the DateUtil.getDeleteDate cut-off.
     */
    @Override
    public void deleteOld() {
        String date = DateUtil.getDeleteDate();

        database.delete(TABLE_NAME, COL_TIMESTAMP + " <= ? ", date);
    }
}
