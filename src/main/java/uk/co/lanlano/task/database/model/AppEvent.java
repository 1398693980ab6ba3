/*
 * Event log row with a message, a tag and a timestamp. It is built from values or a cursor and
 * written back with the same columns.
 */
package uk.co.lanlano.task.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import uk.co.lanlano.task.database.Util.Db;

public class AppEvent implements DbModel {

    public static final String TYPE_S2 = "S2", TYPE_SYNC = "SYNC";

    public String
            message,
            tag,
            timeStamp;

    public AppEvent(String message, String tag, String timeStamp) {
        this.message = message;
        this.tag = tag;
        this.timeStamp = timeStamp;
    }

    public AppEvent(Cursor cursor) {
        message = Db.getString(cursor, "message");
        tag = Db.getString(cursor, "tag");
        // The column is "timestamp" while the field is timeStamp; toContentValues writes the same
        // column names read here.
        timeStamp = Db.getString(cursor, "timestamp");
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();

        contentValues.put("message", message);
        contentValues.put("tag", tag);
        contentValues.put("timestamp", timeStamp);

        return contentValues;
    }
}
