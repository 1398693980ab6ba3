/*
 * Stores technical updates in one SQLite table and exposes them as RxJava streams through
 * sqlbrite, so each query observable emits again whenever a write through the same BriteDatabase
 * touches this table. The static createTable and onUpgrade hooks get a raw SQLiteDatabase from the
 * database helper, while instance methods use the injected BriteDatabase. A full refresh goes
 * through bulkInsert, which empties the table and reinserts the given list in one transaction, and
 * update rewrites one row found by id.
 */
package uk.co.lanlano.task.dao;

import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.QueryObservable;

import io.reactivex.Observable;

import java.util.List;

import uk.co.lanlano.task.database.model.TechnicalUpdate;

public class TechnicalUpdatesDao implements SqlDao<TechnicalUpdate> {

    public static final String TABLE_NAME = "technical_updates";

    /**
     * These names must match the columns in the CREATE TABLE statement below, because the queries
     * build their SQL from them.
     */
    public static final String COL_ID = "_id";
    public static final String COL_TITLE = "title";
    public static final String COL_CREATED_DATE = "created_date";
    public static final String COL_READ = "read";
    public static final String COL_PATH = "path";
    public static final String COL_READ_BY = "read_by";
    public static final String COL_READ_DATE = "read_date";
    public static final String COL_TYPE = "type";
    public static final String COL_SUBMITTED_DATE = "submitted_date";

    private final BriteDatabase database;

    public TechnicalUpdatesDao(BriteDatabase database) {
        this.database = database;
    }

    public static void createTable(SQLiteDatabase database) {
        // Every column but _id has TEXT affinity, so the read flag is kept as text, and SQLite
        // converts the literal 0 or 1 in the queries to text before comparing.
        database.execSQL("CREATE TABLE IF NOT EXISTS technical_updates(_id INTEGER PRIMARY KEY, title TEXT, read_by TEXT, path TEXT, created_date TEXT, read TEXT, read_date TEXT, type TEXT, submitted_date TEXT);");
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // CREATE TABLE IF NOT EXISTS only adds the table when it is missing, so an existing table
        // keeps its columns and rows across an upgrade.
        createTable(database);
    }

    @Override
    public Observable<TechnicalUpdate> get(String all) {
        // The id comes in as a string and CAST makes the match numeric, so "7" finds row 7.
        // mapToOne emits nothing when no row matches.
        QueryObservable query = database.createQuery(TABLE_NAME, "SELECT * FROM " + TABLE_NAME + " WHERE CAST(" + COL_ID + " AS INTEGER) = ?", all);
        return query.mapToOne(TechnicalUpdate.MAPPER);
    }

    @Override
    public Observable<List<TechnicalUpdate>> getAll() {
        // Highest id first, so the newest inserted rows lead the list.
        QueryObservable query = database.createQuery(TABLE_NAME, "SELECT * FROM " + TABLE_NAME + " ORDER BY " + COL_ID + " DESC");
        return query.mapToList(TechnicalUpdate.MAPPER);
    }

    public Observable<List<TechnicalUpdate>> getUnread() {
        // Unread means read holds "0". Rows are sorted by read_by as text, so the order is
        // alphabetical, not numeric.
        QueryObservable query = database.createQuery(TABLE_NAME, "SELECT * FROM " + TABLE_NAME + " WHERE " + COL_READ + " = ? ORDER BY " + COL_READ_BY + " ASC", String.valueOf(0));
        return query.mapToList(TechnicalUpdate.MAPPER);
    }

    public Observable<List<TechnicalUpdate>> getNotSubmitted() {
        // A read update with a null or empty submitted_date counts as not yet submitted; both
        // checks are needed because either value can mark it.
        QueryObservable query = database.createQuery(TABLE_NAME, "SELECT * FROM " + TABLE_NAME + " WHERE " + COL_READ + " = 1 AND (" + COL_SUBMITTED_DATE + " IS NULL OR " + COL_SUBMITTED_DATE + " = ''" + ")");
        return query.mapToList(TechnicalUpdate.MAPPER);
    }

    @Override
    public void bulkInsert(List<TechnicalUpdate> updates) {
        // Inside the transaction, observers get one notification when it ends rather than one per
        // insert. If an insert throws, markSuccessful is skipped and end() rolls back, so the old
        // rows survive.
        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            // The table is cleared first so the list replaces the old contents instead of adding
            // to them.
            deleteAll(true);
            for (TechnicalUpdate update : updates) {
                insert(update);
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    @Override
    public long insert(TechnicalUpdate update) {
        // Returns the new row id, or -1 if SQLite could not insert the row.
        return database.insert(TABLE_NAME, update.toContentValues());
    }

    @Override
    public int deleteAll(boolean createNewId) {
        // A null where clause deletes every row; the return value is how many were removed.
        return database.delete(TABLE_NAME, null);
    }

    @Override
    public int update(TechnicalUpdate update) {
        // Matches on the numeric id and returns how many rows changed, which is 0 when no row has
        // that id.
        return database.update(TABLE_NAME, update.toContentValues(), "CAST ("+ COL_ID +" AS INTEGER) = ? ", String.valueOf(update.id));
    }

    @Override
    public int delete(long id) {
        return 0;
    }

    @Override
    public void deleteOld() {
    }
}
