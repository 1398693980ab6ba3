/*
 * Holds question definitions in the form_questions table, which unlike the answers table has no
 * appointment column. It serves them as Observables over a BriteDatabase that re-emit after writes
 * to the table. bulkInsert loads them in one transaction and replaces colliding rows, createTable
 * and onUpgrade manage the schema, and deleteOld prunes by timestamp.
 */
package uk.co.lanlano.task.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.database.Util.SqlUtil;
import uk.co.lanlano.task.database.model.FormQuestion;
import uk.co.lanlano.task.util.DateUtil;

@SuppressWarnings("WeakerAccess")
public class FormQuestionsDao implements SqlDao<FormQuestion> {
    public static final String TABLE_NAME = "form_questions";
    public static final String COL_ID = "_id";
    public static final String COL_TEXT = "text";
    public static final String COL_SEQUENCE = "sequence";
    public static final String COL_FORM_NAME = "form_name";
    public static final String COL_FORM_GROUP = "form_group";
    public static final String COL_TYPE = "type";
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

    private final BriteDatabase database;

    @Inject
    public FormQuestionsDao(BriteDatabase database) {
        this.database = database;
    }

    public static void createTable(SQLiteDatabase db) {
        // Null in the second argument, where the other tables pass their grouped key columns; _id
        // is passed separately.
        db.execSQL(SqlUtil.getCreateStatement(TABLE_NAME, null, COL_ID,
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
                COL_TIMESTAMP));
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The column steps are cumulative. An exception from one ALTER skips the steps after it and
        // is only logged.
        try {
            if(oldVersion <= 67)
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN item_class INTEGER ");

            if(oldVersion <= 68)
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN smets2 INTEGER ");

            // Upgrading from version 70 or 71 adds only the timestamp column, declared TEXT, which
            // deleteOld compares against.
            if(oldVersion <= 71)
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_TIMESTAMP + " TEXT ");
        } catch( SQLiteException e) {
            Timber.e(e);
        }
    }

    /**
     * Looks up by _id; mapToOne emits nothing while the id is absent.
     */
    @Override
    public Observable<FormQuestion> get(String id) {
        return database.createQuery(TABLE_NAME, "SELECT * FROM " + TABLE_NAME
                + " WHERE " + COL_ID + " = ?", id)
                .mapToOne(FormQuestion::new);
    }

    /**
     * There is no ORDER BY, so question order is whatever SQLite returns, not sequence.
     */
    public Observable<List<FormQuestion>> getByForm(String formName) {
        return database.createQuery(TABLE_NAME, "SELECT * FROM " + TABLE_NAME
                + " WHERE " + COL_FORM_NAME + " = ?", formName)
                .mapToList(FormQuestion::new);
    }

    @Override
    public Observable<List<FormQuestion>> getAll() {
        return database.createQuery(TABLE_NAME,
                "SELECT * FROM " + TABLE_NAME)
                .mapToList(FormQuestion::new);
    }

    /**
     * CONFLICT_REPLACE deletes a stored row that collides with the incoming one and inserts the
     * new values, so reloaded definitions overwrite old ones, unlike the ignore policy for
     * answers. A thrown insert skips markSuccessful, and end() rolls back the whole batch.
     */
    @Override
    public void bulkInsert(List<FormQuestion> data) {
        BriteDatabase.Transaction transaction = database.newTransaction();

        try {
            for (FormQuestion object : data)
                database.insert(TABLE_NAME, object.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    @Override
    public long insert(FormQuestion data) {
        return 0;
    }

    @Override
    public int update(FormQuestion data) {
        return 0;
    }

    /**
     * Deletes every row; the flag is not read.
     */
    @Override
    public int deleteAll(boolean b) {
        return database.delete(TABLE_NAME, null);
    }

    @Override
    public int delete(long id) {
        return 0;
    }

    /**
     * Removes rows with a timestamp at or before the cut-off from DateUtil.getDeleteDate.
     */
    @Override
    public void deleteOld() {
       String date = DateUtil.getDeleteDate();

       database.delete(TABLE_NAME, COL_TIMESTAMP + " <= ? ", date);
    }
}
