/*
 * Keeps each appointment's form answers in the form_answers table through a BriteDatabase and
 * exposes them as Observables that re-run whenever the table is written through that database.
 * Lookups key on the appointment id plus a question key or a form name. The bulk methods wrap
 * their per-row inserts or updates in one transaction, so a batch commits or rolls back as a unit.
 * createTable builds the schema for a new database, onUpgrade extends older ones, and
 * getPicturePath derives image paths from a namespace held by StorageManager.
 */
package uk.co.lanlano.task.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;

import java.util.List;

import javax.annotation.Nullable;

import timber.log.Timber;

import uk.co.lanlano.task.database.Util.SqlUtil;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.database.model.FormAnswerConfig;
import uk.co.lanlano.task.database.model.SimpleFormAnswer;
import uk.co.lanlano.task.network.fusion.model.Question;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.DateUtil;

@SuppressWarnings("WeakerAccess")
public class FormAnswersDao implements SqlDao<FormAnswer> {
    public static final String TABLE_NAME = "form_answers";
    public static final String COL_ID = "_id";
    public static final String COL_APPOINTMENT_ID = "appointment_id";
    public static final String COL_BOOKING_REF = "booking_ref";
    public static final String COL_TEXT = "text";
    public static final String COL_SEQUENCE = "sequence";
    public static final String COL_FORM_NAME = "form_name";
    public static final String COL_FORM_GROUP = "form_group";
    /**
     * Stored under the column name tag, whereas the questions table uses type.
     */
    public static final String COL_TYPE = "tag";
    public static final String COL_INPUT_TYPE = "input_type";
    public static final String COL_ITEM_CLASS = "item_class";
    public static final String COL_OPTIONS = "options";
    public static final String COL_OPTION_VALUES = "option_values";
    public static final String COL_KEY = "key";
    public static final String COL_MANDATORY = "mandatory";
    public static final String COL_VISIBLE = "visible";
    public static final String COL_SMETS2 = "smets2";
    public static final String COL_VALIDATION_MESSAGE = "validation_message";
    public static final String COL_VALIDATION_REGEX = "validation_regex";
    public static final String COL_ANSWER = "answer";

    private final BriteDatabase database;

    private final StorageManager storageManager;

    public FormAnswersDao(BriteDatabase database, StorageManager storageManager) {
        this.database = database;
        this.storageManager = storageManager;
    }

    /**
     * The timestamp column comes from SqlDao; how the grouped _id, appointment_id, form_name
     * argument and the separate _id shape the keys is decided by SqlUtil.getCreateStatement.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SqlUtil.getCreateStatement(TABLE_NAME, "_id,appointment_id, form_name", "_id",
                COL_APPOINTMENT_ID,
                COL_BOOKING_REF,
                COL_TEXT,
                COL_SEQUENCE,
                COL_FORM_NAME,
                COL_FORM_GROUP,
                COL_TYPE,
                COL_INPUT_TYPE,
                COL_ITEM_CLASS,
                COL_OPTIONS,
                COL_OPTION_VALUES,
                COL_KEY,
                COL_MANDATORY,
                COL_VISIBLE,
                COL_SMETS2,
                COL_VALIDATION_MESSAGE,
                COL_VALIDATION_REGEX,
                COL_ANSWER,
                COL_TIMESTAMP));
    }

    /**
     * Thresholds are inclusive: from version 67 both ALTERs run, from 68 only smets2, and from 69
     * on neither. A failing ALTER, such as one for a column that already exists, is only logged
     * and skips the step after it.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            if(oldVersion <= 67)
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN item_class INTEGER ");
            if(oldVersion <= 68)
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN smets2 INTEGER ");
        } catch( SQLiteException e) {
            Timber.e(e);
        }
    }

    /**
     * mapToOne emits nothing while no row matches and re-emits after each write; getOrDefault
     * gives a value for a missing key.
     */
    public Observable<FormAnswer> get(String id, String key) {
        return database.createQuery(TABLE_NAME, "SELECT * FROM " + TABLE_NAME
                + " WHERE " + COL_APPOINTMENT_ID + " = ? AND " + COL_KEY + " = ?", id, key)
                .mapToOne(FormAnswer::new);
    }

    /**
     * Synchronous lookup on the calling thread: returns null when no row matches and otherwise
     * reads only the first row, and the finally block closes the cursor even if the FormAnswer
     * constructor throws.
     */
    @Nullable
    public FormAnswer getBlocking(String id, String key) {
        final Cursor c = database.query("SELECT * FROM " + TABLE_NAME
                        + " WHERE " + COL_APPOINTMENT_ID + " = ? AND " + COL_KEY + " = ?",
                id, key);

        try {
            return c.moveToFirst() ? new FormAnswer(c) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Same query as get(id, key), but an empty result emits a new empty FormAnswer instead of
     * nothing.
     */
    public Observable<FormAnswer> getOrDefault(String id, String key) {
        return database.createQuery(TABLE_NAME, "SELECT * FROM " + TABLE_NAME
                + " WHERE " + COL_APPOINTMENT_ID + " = ? AND " + COL_KEY + " = ?", id, key)
                .mapToOneOrDefault(FormAnswer::new, new FormAnswer());
    }

    /**
     * Needs at least one key: with none, questionkeys stays empty and substring(0, -2) throws. A
     * call with exactly one key binds to get(String, String) instead, since Java prefers the
     * fixed-arity overload.
     */
    public Observable<List<FormAnswer>> get(String id, String... key) {
       String questionkeys = "";
       String[] merged = new String[key.length+1];
        merged[0] = id;

        for (int i = 0; i < key.length; i++) {
            merged[i+1] = key[i];
            questionkeys = questionkeys +"?, ";
        }
        // For id A1 and keys k1, k2: merged is {A1, k1, k2}, the loop leaves "?, ?, ", and
        // trimming the last two characters gives IN(?, ?), with the id bound to the first
        // placeholder.
        questionkeys = questionkeys.substring(0, questionkeys.length()-2);

        return database.createQuery(TABLE_NAME, "SELECT * FROM " + TABLE_NAME
                + " WHERE " + COL_APPOINTMENT_ID + " = ? AND " + COL_KEY + " IN("+  questionkeys +")", merged)
                .mapToList(FormAnswer::new);
    }

    public Observable<List<FormAnswer>> getAll(String id, String formName) {
        return database.createQuery(TABLE_NAME,
                "SELECT * FROM " + TABLE_NAME + " WHERE " + COL_APPOINTMENT_ID + " = ? AND "
                        + COL_FORM_NAME + " = ? ORDER BY " + COL_SEQUENCE,
                id, formName)
                .mapToList(FormAnswer::new);
    }

    /**
     * Same rows and order as getAll(id, formName), built into Question objects instead.
     */
    public Observable<List<Question>> getSurveyQuestions(String id, String formName) {
        return database.createQuery(TABLE_NAME,
                "SELECT * FROM " + TABLE_NAME + " WHERE " + COL_APPOINTMENT_ID + " = ? AND "
                        + COL_FORM_NAME + " = ? ORDER BY " + COL_SEQUENCE,
                id, formName)
                .mapToList(Question::new);
    }

    /**
     * CONFLICT_IGNORE skips a row that collides with a stored one, so an existing answer is kept.
     * If any insert throws, markSuccessful is skipped and end() rolls the batch back; SqlBrite
     * notifies subscribers once the transaction ends.
     */
    @Override
    public void bulkInsert(List<FormAnswer> data) {
        BriteDatabase.Transaction transaction = database.newTransaction();

        try {
            for (FormAnswer object : data)
                database.insert(TABLE_NAME, object.toContentValues(), SQLiteDatabase.CONFLICT_IGNORE);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    @Override
    public long insert(FormAnswer data) {
        return 0;
    }

    /**
     * Matches on both id and appointment id and returns the number of rows changed, which is zero
     * when the row is missing.
     */
    @Override
    public int update(FormAnswer data) {
        return database.update(TABLE_NAME, data.toContentValues(),
                COL_ID + " = ? AND " + COL_APPOINTMENT_ID + " = ?", data.id, data.appointmentId);
    }

    /**
     * Changes only the answer column, so mandatory, visible and the other settings stay as stored.
     */
    public void update(String appointmentId, String key, String value) {
        ContentValues values = new ContentValues();
        values.put(COL_ANSWER, value);

        database.update(TABLE_NAME, values, COL_KEY + " = ? AND " + COL_APPOINTMENT_ID + " = ? ",
                key, appointmentId);
    }

    public void updateMandatory(String appointmentId, String key, boolean value) {
        ContentValues values = new ContentValues();
        // SQLite keeps the boolean as 1 or 0.
        values.put(COL_MANDATORY, value);

        database.update(TABLE_NAME, values, COL_KEY + " = ? AND " + COL_APPOINTMENT_ID + " = ? ",
                key, appointmentId);
    }

    /**
     * Private, so callers use the list overload and its transaction.
     */
    private void updateMandatoryAndVisibility(FormAnswerConfig data) {
        ContentValues values = new ContentValues();
        values.put(COL_MANDATORY, data.getMandatory());
        values.put(COL_VISIBLE, data.getVisible());

        database.update(TABLE_NAME, values, COL_KEY + " = ? AND " + COL_APPOINTMENT_ID + " = ? ",
                data.getQuestionKey(), data.getAppointmentId());
    }

    public void updateMandatoryAndVisibility(List<FormAnswerConfig> data) {
        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            for (FormAnswerConfig object : data) {
                updateMandatoryAndVisibility(object);
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * The nested update calls run on the same database and join this transaction, so every answer
     * commits or none does.
     */
    public void bulkUpdateSimpleAnswers(List<SimpleFormAnswer> data) {
        BriteDatabase.Transaction transaction = database.newTransaction();

        try {
            for (SimpleFormAnswer object : data)
                update(object.getAppointmentId(), object.getQuestionKey(), object.getValue());

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    public void bulkUpdate(List<FormAnswer> data) {
        BriteDatabase.Transaction transaction = database.newTransaction();

        try {
            for (FormAnswer object : data)
                update(object);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Deletes every row; isFullSync is not read.
     */
    @Override
    public int deleteAll(boolean isFullSync) {
        return database.delete(TABLE_NAME, null);
    }

    @Override
    public int delete(long id) {
        return 0;
    }

    /**
     * Keeps rows whose timestamp is after the cut-off from DateUtil.getDeleteDate; SQLite compares
     * the stored values directly, so both must use a format that sorts in date order.
     */
    @Override
    public void deleteOld() {
        String date = DateUtil.getDeleteDate();

        database.delete(TABLE_NAME, COL_TIMESTAMP + " <= ? ", date);
    }

    /**
     * Sets answers to an empty string rather than NULL and keeps the rows; executeAndTrigger
     * notifies queries on this table, which a plain execute does not.
     */
    public void clearAnswers(String appointmentId, String formName) {
        database.executeAndTrigger(TABLE_NAME, "UPDATE " + TABLE_NAME + " SET " + COL_ANSWER +
                " = '' WHERE " + COL_APPOINTMENT_ID + " = ? AND " + COL_FORM_NAME + " = ?",
                appointmentId, formName);
    }

    /**
     * With an empty namespace, id A1 and key meter give A1/meter.jpeg; with namespace ns they give
     * ns/A1/meter.jpeg.
     */
    public String getPicturePath(String id, String key) {
        String ns = storageManager.getString("S3_NS");
        return ns.isEmpty() ? id + "/" + key + ".jpeg" :
                ns + "/" + id + "/" + key + ".jpeg";
    }

    @Override
    public Observable<FormAnswer> get(String id) {
        return null;
    }

    @Override
    public Observable<List<FormAnswer>> getAll() {
        return null;
    }
}
