/*
 * Keeps key, value and type configuration rows in the configs table. Rows can be read as live
 * lists by type or key, as one live row by key, or synchronously with an empty fallback for
 * unknown keys. bulkInsert swaps the whole table for a new list in one transaction, while insert
 * replaces a single conflicting row.
 */
package uk.co.lanlano.task.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;

import java.util.List;

import javax.annotation.Nullable;

import uk.co.lanlano.task.database.Util.SqlUtil;
import uk.co.lanlano.task.network.task.model.Config;

public class ConfigDao implements SqlDao<Config> {
    public static final String TABLE_NAME = "configs";
    public static final String COL_KEY = "key";
    public static final String COL_VALUE = "value";
    public static final String COL_TYPE = "type";

    private final BriteDatabase database;

    public ConfigDao(BriteDatabase database) {
        this.database = database;
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(SqlUtil.getCreateStatement(TABLE_NAME, COL_KEY, COL_KEY, COL_VALUE, COL_TYPE));
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        createTable(db);
    }

    public Observable<List<Config>> getByType(String type) {
        String query = "SELECT * FROM " + TABLE_NAME +
                " WHERE " + COL_TYPE + " = ?";
        // A live list of every config of one type, re-emitted when the table changes.
        return database.createQuery(TABLE_NAME, query, type)
                .mapToList(Config::new);
    }

    public Observable<Config> getByKey(String key) {
        String query = "SELECT * FROM " + TABLE_NAME +
                " WHERE " + COL_KEY + " = ?";
        return database.createQuery(TABLE_NAME, query, key)
                .mapToOne(Config::new);
    }

    @Nullable
    public Config getByKeyBlocking(String key) {
        String query = "SELECT * FROM " + TABLE_NAME +
                " WHERE " + COL_KEY + " = ?";
        Cursor cursor =  database.query(query, key);

        // An unknown key yields a Config holding the key with an empty value and type, so this
        // returns an object even for keys never stored.
        Config config = cursor.moveToFirst() ? new Config(cursor) : new Config(key, "", "");
        cursor.close();
        return config;
    }

    public Observable<List<Config>> getAllByKey(String key) {
        String query = "SELECT * FROM " + TABLE_NAME +
                " WHERE " + COL_KEY + " = ?";
        // Same query as getByKey, but mapToList emits an empty list when no row matches instead of
        // emitting nothing.
        return database.createQuery(TABLE_NAME, query, key)
                .mapToList(Config::new);
    }

    @Override
    public Observable<Config> get(String id) {
        return null;
    }

    @Override
    public Observable<List<Config>> getAll() {
        return null;
    }

    @Override
    public void bulkInsert(List<Config> items) {
        // Clearing and refilling inside one transaction replaces the table as a unit: observers
        // see the new set once, and a failure partway rolls back to the previous configs instead
        // of leaving the table empty.
        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            deleteAll(true);
            for (Config item : items) {
                database.insert(TABLE_NAME, item.toContentValues());
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    @Override
    public long insert(Config item) {
        // CONFLICT_REPLACE deletes any row that clashes on a uniqueness constraint and inserts the
        // new one, so a single insert overwrites rather than fails.
        return database.insert(TABLE_NAME, item.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public int update(Config item) {
        return 0;
    }

    @Override
    public int delete(long id) {
        return 0;
    }

    @Override
    public int deleteAll(boolean showProgress) {
        // A null where clause deletes every row; bulkInsert relies on this to clear the table
        // before refilling it.
        return database.delete(
                TABLE_NAME,
                null);
    }

    @Override
    public void deleteOld() {
    }
}
