/*
 * Document record cached in the database, built from a network TaskDocument or a cursor row. It is
 * written back with the same columns it reads.
 */
package uk.co.lanlano.task.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import io.reactivex.functions.Function;

import uk.co.lanlano.task.database.Util.Db;
import uk.co.lanlano.task.network.task.model.TaskDocument;

public class Document implements DbModel {
    /**
     * Maps each cursor row to a Document for RxJava query streams.
     */
    public static Function<Cursor, Document> MAPPER = new Function<Cursor, Document>() {
        @Override
        public Document apply(Cursor cursor) throws Exception {
            return new Document(cursor);
        }
    };

    public int id;

    public String
            title,
            url,
            category,
            updateDate;

    public Document(TaskDocument taskDocument) {
        id = taskDocument.id;
        title = taskDocument.name;
        url = taskDocument.path;
        // Dereferences nested fields, so a null category or category.data throws.
        category = taskDocument.category.data.name;
        // Keeps only the first ten characters, so an updateDate shorter than ten throws
        // StringIndexOutOfBoundsException.
        updateDate = taskDocument.updateDate.substring(0, 10);
    }

    public Document(Cursor cursor) {
        // The _id column holds the TaskDocument id, so a stored row keeps the same id as its
        // network document.
        id = Db.getInt(cursor, "_id");
        title = Db.getString(cursor, "title");
        url = Db.getString(cursor, "url");
        category = Db.getString(cursor, "category");
        updateDate = Db.getString(cursor, "update_date");
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("_id", id);
        cv.put("title", title);
        cv.put("url", url);
        cv.put("category", category);
        cv.put("update_date", updateDate);

        return cv;
    }
}
