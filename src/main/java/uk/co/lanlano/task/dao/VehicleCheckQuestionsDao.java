/*
 * Keeps the vehicle check questions in one SQLite table and serves them as RxJava streams through
 * sqlbrite, ordered by their sequence column. A fresh set of questions replaces the old one
 * through bulkInsert, which deletes every row and inserts the list in one transaction, so
 * subscribers to getAll or getDaily get one new emission with the whole set. The static
 * createTable and onUpgrade hooks are called by the database helper before any instance query
 * runs.
 */
package uk.co.lanlano.task.dao;

import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.QueryObservable;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import uk.co.lanlano.task.database.model.VehicleCheckQuestion;

@Singleton
public class VehicleCheckQuestionsDao implements SqlDao<VehicleCheckQuestion> {

    public static final String TABLE_NAME = "vehicle_checks_questions";

    public static final String COL_ID = "_id";
    public static final String COL_SEQUENCE = "sequence";
    public static final String COL_TEXT = "text";
    public static final String COL_SCHEDULE = "schedule";
    public static final String COL_MANDATORY = "mandatory";
    public static final String COL_TYPE = "type";

    private final BriteDatabase database;

    @Inject
    public VehicleCheckQuestionsDao(BriteDatabase database) {
        this.database = database;
    }

    public static void createTable(SQLiteDatabase database) {
        // schedule, mandatory and type are stored as integers; getDaily treats a schedule of 1 as
        // a daily question.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(_id INTEGER PRIMARY KEY, sequence INTEGER, text TEXT, schedule INTEGER, mandatory INTEGER, type INTEGER);");
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The upgrade re-runs CREATE TABLE IF NOT EXISTS, so an existing table and its rows stay
        // as they are.
        createTable(database);
    }

    @Override
    public Observable<VehicleCheckQuestion> get(String all) {
        return null;
    }

    @Override
    public Observable<List<VehicleCheckQuestion>> getAll() {
        // Ascending sequence, so questions come back in the order they should be asked.
        QueryObservable query = database.createQuery(TABLE_NAME, "SELECT * FROM " + TABLE_NAME + " ORDER BY " + COL_SEQUENCE);
        return query.mapToList(VehicleCheckQuestion.MAPPER);
    }

    public Observable<List<VehicleCheckQuestion>> getDaily() {
        // The value "1" is bound as text, but the INTEGER affinity of schedule makes SQLite
        // compare it as the number 1.
        QueryObservable query = database.createQuery(TABLE_NAME, "SELECT * FROM " + TABLE_NAME + " WHERE " + COL_SCHEDULE + " = ? ORDER BY " + COL_SEQUENCE, String.valueOf(1));
        return query.mapToList(VehicleCheckQuestion.MAPPER);
    }

    @Override
    public void bulkInsert(List<VehicleCheckQuestion> questions) {
        // If any insert throws, the transaction ends without markSuccessful and rolls back, which
        // keeps the previous questions.
        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            deleteAll(true);
            for (VehicleCheckQuestion question : questions) {
                insert(question);
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    @Override
    public long insert(VehicleCheckQuestion question) {
        return database.insert(TABLE_NAME, question.toContentValues());
    }

    @Override
    public int update(VehicleCheckQuestion question) {
        return 0;
    }

    @Override
    public int delete(long id) {
        return 0;
    }

    @Override
    public int deleteAll(boolean createNewId) {
        // Deletes every row and returns the count removed.
        return database.delete(TABLE_NAME, null);
    }

    @Override
    public void deleteOld() {
    }
}
