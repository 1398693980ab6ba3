/*
 * Persists appointments in the appointments table, keyed by appointment_id, through a
 * BriteDatabase. Reads are mostly live Observables that re-run their query whenever the table
 * changes, plus one blocking single-row lookup. onUpgrade brings older schemas forward with ALTER
 * TABLE steps chosen by the old version number. insert skips ids that already exist, so changes go
 * through update. Deletions clear the whole table, drop rows dated at or before a cutoff, or drop
 * work_state 0 rows dated today or later.
 */
package uk.co.lanlano.task.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;

import java.util.List;

import uk.co.lanlano.task.database.Util.SqlUtil;
import uk.co.lanlano.task.ui.appointments.model.Appointment;
import uk.co.lanlano.task.util.DateUtil;

public class AppointmentsDao implements SqlDao<Appointment> {
    /**
     * The string values, not the constant names, are the column names the database sees, so
     * changing a value changes the schema and needs a matching upgrade step.
     */
    public static String COL_APPOINTMENT_ID = "appointment_id";
    public static String COL_BOOKING_REF = "booking_reference";
    public static String COL_SUPPLIER = "supplier";
    public static String COL_PROJECT = "project";
    public static String COL_MPAN = "mpan";
    public static String COL_MPRN = "mprn";
    public static String COL_SSC = "ssc";
    public static String COL_GSP = "gsp";
    public static String COL_ELEC_MSN = "existing_elec_msn";
    public static String COL_GAS_MSN = "existing_gas_msn";
    public static String COL_CSP_REGION = "elec_meter_type";
    public static String COL_WAN_TECHNOLOGY = "gas_meter_type";
    public static String COL_AUXILIARY_EQUIPMENT = "ct_ratio";
    public static String COL_FUEL_TYPE = "fuel_type";
    public static String COL_DEVICE_TYPE = "device_type";
    public static String COL_ACCOUNT_TYPE = "account_type";
    public static String COL_STATUS = "status";
    public static String COL_ADDRESS = "address";
    public static String COL_CUSTOMER = "customer";
    public static String COL_CONTACT = "contact";
    public static String COL_DATE = "date";
    public static String COL_TIMESLOT = "time_slot";
    public static String COL_JOBTYPE = "job_type";
    public static String COL_COMMENTS = "comments";
    public static String COL_SCHEDULED_START_TIME = "scheduled_start_time";
    public static String COL_APPOINTMENT_TYPE = "appointment_type";
    public static String COL_APPOINTMENT_TYPE_CONST = "appointment_type_const";
    public static String COL_WORK_STATE = "work_state";
    public static String COL_LATEST_EVENT = "latest_event";
    public static String COL_CALLED_TIME = "called_time";
    public static String COL_JOB_TYPE_CONST = "job_type_const";
    public static String COL_FUEL_TYPE_CONST = "fuel_type_const";
    public static String COL_MAP = "map";
    public static String COL_SUPPLIER_CONST = "supplier_const";

    public static final String TABLE_NAME = "appointments";
    private final BriteDatabase database;

    public AppointmentsDao(BriteDatabase database) {
        this.database = database;
    }

    public static void createTable(SQLiteDatabase db) {
        // appointment_id is the primary key, so a second row with the same id conflicts;
        // work_state defaults to 0 when an insert leaves it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + COL_APPOINTMENT_ID + " TEXT PRIMARY KEY, "
                + COL_BOOKING_REF + " TEXT, "
                + COL_SUPPLIER + " TEXT, "
                + COL_PROJECT + " TEXT, "
                + COL_MPAN + " TEXT, "
                + COL_MPRN + " TEXT, "
                + COL_SSC + " TEXT, "
                + COL_GSP + " TEXT, "
                + COL_ELEC_MSN + " TEXT, "
                + COL_GAS_MSN + " TEXT, "
                + COL_CSP_REGION + " TEXT, "
                + COL_WAN_TECHNOLOGY + " TEXT, "
                + COL_FUEL_TYPE + " TEXT, "
                + COL_AUXILIARY_EQUIPMENT + " TEXT, "
                + COL_DEVICE_TYPE + " TEXT, "
                + COL_ACCOUNT_TYPE + " TEXT, "
                + COL_STATUS + " TEXT, "
                + COL_ADDRESS + " TEXT, "
                + COL_CUSTOMER + " TEXT, "
                + COL_CONTACT + " TEXT, "
                + COL_APPOINTMENT_TYPE + " TEXT, "
                + COL_WORK_STATE + " INTEGER DEFAULT 0,"
                + COL_LATEST_EVENT + " TEXT, "
                + COL_JOBTYPE + " TEXT, "
                + COL_SCHEDULED_START_TIME + " TEXT, "
                + COL_DATE + " TEXT, "
                + COL_TIMESLOT + " TEXT, "
                + COL_CALLED_TIME + " TEXT, "
                + COL_COMMENTS + " TEXT, "
                + COL_MAP + " TEXT, "
                + COL_APPOINTMENT_TYPE_CONST + " TEXT, "
                + COL_JOB_TYPE_CONST + " TEXT, "
                + COL_FUEL_TYPE_CONST + " TEXT,"
                + COL_SUPPLIER_CONST + " TEXT" +
                ");");
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        // A missing table gets the full current schema at once, so none of the ALTER steps below
        // apply to it.
        if (!SqlUtil.tableExists(db, TABLE_NAME)) {
            createTable(db);
            return;
        }

        // These are independent ifs, so an older database runs every later step in turn:
        // oldVersion 46 adds map, the three _const columns and supplier_const, while oldVersion 65
        // adds only supplier_const. A new column needs both a createTable entry and a new block
        // here keyed to the last version that lacked it.
        if (oldVersion <= 46) {
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_MAP + " TEXT ");
        }

        if (oldVersion <= 64) {
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_APPOINTMENT_TYPE_CONST + " TEXT ");
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_JOB_TYPE_CONST + " TEXT ");
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_FUEL_TYPE_CONST + " TEXT ");
        }

        if (oldVersion <= 67) {
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_SUPPLIER_CONST + " TEXT ");
        }

        // Databases where the table never existed are created up front; IF NOT EXISTS keeps
        // this from touching an existing table.
        createTable(db);
    }

    @Override
    public Observable<Appointment> get(String id) {
        String query = "SELECT * FROM " + TABLE_NAME +
                " WHERE " + COL_APPOINTMENT_ID + " = ? ";
        // The primary key lets at most one row reach mapToOne, and the stream re-runs on each
        // change to the table.
        return database.createQuery(TABLE_NAME, query, id)
                .mapToOne(Appointment::new);
    }

    /**
     * Runs synchronously on the calling thread and returns null when no row has this id; the
     * cursor is closed before returning.
     */
    public Appointment getBlocking(String id) {
        String query = "SELECT * FROM " + TABLE_NAME +
                " WHERE " + COL_APPOINTMENT_ID + " = ? ";
        Cursor cursor = database.query(query, id);
        Appointment appointment = null;
        if(cursor.moveToFirst()) {
            appointment = new Appointment(cursor);
        }
        cursor.close();
        return appointment;
    }

    @Override
    public Observable<List<Appointment>> getAll() {
        String query = "SELECT * FROM " + TABLE_NAME;
        return database.createQuery(TABLE_NAME, query)
                .mapToList(Appointment::new);
    }

    public Observable<List<Appointment>> getByDate(String date) {
        String query = "SELECT * FROM " + TABLE_NAME +
                " WHERE " + COL_DATE + " = ?";
        // Exact string match on the date column, so a value stored in another date format is not
        // found.
        return database.createQuery(TABLE_NAME, query, date)
                .mapToList(Appointment::new);
    }

    public Observable<List<Appointment>> getByDate(String from, String to) {
        // Both bounds are inclusive and compared as text, which follows date order when stored
        // dates share the yyyy-MM-dd form that the methods below use for today.
        String query = "SELECT * FROM " + TABLE_NAME +
                " WHERE " + COL_DATE + " >= ? AND " + COL_DATE + " <= ? ORDER BY " + COL_DATE ;
        return database.createQuery(TABLE_NAME, query, from, to)
                .mapToList(Appointment::new);
    }

    public Observable<List<Appointment>> getIncomplete(String date) {
        // Rows dated strictly before the given date whose work_state is 0, 1, 2 or 3; rows in any
        // other state are left out.
        String query = "SELECT * FROM " + TABLE_NAME +
                " WHERE " + COL_DATE + " < ? AND " + COL_WORK_STATE + " IN (0, 3, 1, 2)";
        return database.createQuery(TABLE_NAME, query, date)
                .mapToList(Appointment::new);
    }

    public Observable<List<Appointment>> getAppointmentInProgress() {
        String date = DateUtil.getDateNow("yyyy-MM-dd");
        String query = "SELECT * FROM " + TABLE_NAME +
                " WHERE " + COL_DATE + " >= ? AND (" + COL_WORK_STATE + " = ? or " + COL_WORK_STATE + " = ? or "  + COL_WORK_STATE + " = ?)";

        // The states are bound as strings, and SQLite converts them to numbers against the INTEGER
        // work_state column, so they match 1, 2 and 3. The date bound is today, so earlier rows
        // are excluded.
        return database.createQuery(TABLE_NAME, query, date, "1", "2", "3")
                .mapToList(Appointment::new);
    }

    @Override
    public long insert(Appointment item) {
        // CONFLICT_IGNORE leaves an existing row with the same appointment_id untouched, so
        // inserting a known appointment again does not overwrite it.
        return database.insert(TABLE_NAME, item.toContentValues(), SQLiteDatabase.CONFLICT_IGNORE);
    }

    @Override
    public void bulkInsert(List<Appointment> items) {
        // One transaction around the loop commits all rows together, and BriteDatabase notifies
        // queries once at the end; if an insert throws, markSuccessful is skipped and end rolls
        // every row back.
        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            for (Appointment item : items) {
                insert(item);
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    @Override
    public int update(Appointment item) {
        // Matches on appointment_id and returns the number of rows changed, which is 0 when the id
        // is unknown.
        return database.update(
                TABLE_NAME,
                item.toContentValues(),
                COL_APPOINTMENT_ID + " = ?",
                new String[]{item.id});
    }

    @Override
    public int delete(long id) {
        return 0;
    }

    public int deleteAllFuture() {
        String date = DateUtil.getDateNow("yyyy-MM-dd");
        // Removes only rows still at work_state 0 dated today or later; rows in any other state,
        // or dated earlier, remain. Returns the number deleted.
        return database.delete(
                TABLE_NAME,
                COL_WORK_STATE + " = ? AND " + COL_DATE + " >= ?",
                String.valueOf(0), date);
    }

    @Override
    public int deleteAll(boolean showProgress) {
        // A null where clause deletes every row.
        return database.delete(
                TABLE_NAME,
                null);
    }

    @Override
    public void deleteOld() {
        final String minDate = DateUtil.getDeleteDate();
        // The cutoff applies to the appointment date column, not to a write timestamp, so
        // appointments dated at or before it are purged.
        database.delete(
                TABLE_NAME,
                COL_DATE + " <= ? ",
                minDate);
    }
}
