/*
 * A stored vehicle check submission: a payload string with a timestamp and a submitted date. It is
 * read from a cursor through MAPPER and written with toContentValues.
 */
package uk.co.lanlano.task.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import io.reactivex.functions.Function;

import uk.co.lanlano.task.database.Util.Db;

public class VehicleCheckSubmission implements DbModel {

    /**
     * Function for RxJava map operators that builds one submission from the cursor's current row.
     */
    public static Function<Cursor, VehicleCheckSubmission> MAPPER = new Function<Cursor, VehicleCheckSubmission>() {
        @Override
        public VehicleCheckSubmission apply(Cursor cursor) throws Exception {
            return new VehicleCheckSubmission(cursor);
        }
    };

    public int id;
    public String payload;
    public String timestamp;
    public String submittedDate;

    /**
     * A new submission starts with id 0 and a null submittedDate.
     */
    public VehicleCheckSubmission(String payload, String timestamp) {
        this.payload = payload;
        this.timestamp = timestamp;
    }

    VehicleCheckSubmission(Cursor cursor) {
        id = Db.getInt(cursor, "_id");
        payload = Db.getString(cursor, "payload");
        timestamp = Db.getString(cursor, "timestamp");
        submittedDate = Db.getString(cursor, "submitted_date");
    }

    @Override
    public ContentValues toContentValues() {
        // id is read from _id but never written here, so these values do not set the row's _id.
        ContentValues contentValues = new ContentValues();
        contentValues.put("payload", payload);
        contentValues.put("timestamp", timestamp);
        contentValues.put("submitted_date", submittedDate);
        return contentValues;
    }

}
