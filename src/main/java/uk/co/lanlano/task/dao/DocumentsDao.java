/*
 * Stores documents (title, url, category, update date) in the documents table with an integer _id
 * primary key. All documents can be streamed sorted by category, and they are written singly or as
 * one batch transaction. Nothing here clears the table before a batch, so replacing the list takes
 * deleteAll followed by bulkInsert.
 */
package uk.co.lanlano.task.dao;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import uk.co.lanlano.task.database.model.Document;

@Singleton
public class DocumentsDao implements SqlDao<Document> {
    public static final String TABLE_NAME = "documents";
    /**
     * The standard Android _id column is declared INTEGER PRIMARY KEY, so SQLite assigns it when
     * an insert leaves it out.
     */
    public static final String COL_ID = BaseColumns._ID;
    public static final String COL_TITLE = "title";
    public static final String COL_URL = "url";
    public static final String COL_CATEGORY = "category";
    public static final String COL_UPDATE_DATE = "update_date";

    private final BriteDatabase database;

    @Inject
    public DocumentsDao(BriteDatabase database) {
        this.database = database;
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + COL_ID + " INTEGER PRIMARY KEY, "
                + COL_TITLE + " TEXT, "
                + COL_URL + " TEXT, "
                + COL_CATEGORY + " TEXT, "
                + COL_UPDATE_DATE + " TEXT"
                + ");");
    }

    /**
     * The IF NOT EXISTS create leaves an existing table and its rows untouched on any upgrade.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        createTable(db);
    }

    @Override
    public Observable<Document> get(String id) {
        return null;
    }

    @Override
    public Observable<List<Document>> getAll() {
        String query = "SELECT * FROM " + TABLE_NAME + " ORDER BY " + COL_CATEGORY;
        // Sorted by category only, so documents within one category come back in no defined order,
        // and the list re-emits on each table change.
        return database.createQuery(TABLE_NAME, query)
                .mapToList(Document.MAPPER);
    }

    @Override
    public long insert(Document item) {
        return database.insert(TABLE_NAME, item.toContentValues());
    }

    @Override
    public void bulkInsert(List<Document> items) {
        // New rows are appended in one transaction that commits or rolls back as a whole, and
        // existing documents are kept.
        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            for (Document item : items) {
                insert(item);
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    @Override
    public int update(Document item) {
        return 0;
    }

    @Override
    public int delete(long id) {
        return 0;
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
    }
}
