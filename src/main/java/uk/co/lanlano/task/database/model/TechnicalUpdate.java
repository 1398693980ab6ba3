/*
 * Holds a technical update notice with its title, file path, type, created date and read state. It
 * maps the notice from the network model, from a cursor and into ContentValues. The network
 * constructor cuts the created date to its first ten characters and derives submittedDate from
 * readDate. MAPPER lets a cursor become an instance inside an RxJava chain.
 */
package uk.co.lanlano.task.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import io.reactivex.functions.Function;

import uk.co.lanlano.task.database.Util.Db;
import uk.co.lanlano.task.network.task.model.TaskTechnicalUpdate;

public class TechnicalUpdate implements DbModel {

    /**
     * Function for RxJava map operators that builds one TechnicalUpdate from the cursor's current
     * row.
     */
    public static Function<Cursor, TechnicalUpdate> MAPPER = new Function<Cursor, TechnicalUpdate>() {
        @Override
        public TechnicalUpdate apply(Cursor cursor) throws Exception {
            return new TechnicalUpdate(cursor);
        }
    };

    public int id;
    public String title;
    public String readBy;
    public String path;
    public String createdDate;
    public boolean read;
    public String readDate;
    public int type;

    public String submittedDate;

    public TechnicalUpdate(TaskTechnicalUpdate technicalUpdate) {
        this.id = technicalUpdate.id;
        this.title = technicalUpdate.title;
        this.readBy = technicalUpdate.readBy;
        this.path = technicalUpdate.path;
        // Keeps the first ten characters, so a value shaped yyyy-MM-ddTHH:mm:ss becomes
        // yyyy-MM-dd. createdDate must be non-null and at least ten characters long, or this line
        // throws.
        this.createdDate = technicalUpdate.createdDate.substring(0, 10);
        this.read = technicalUpdate.read;
        this.readDate = technicalUpdate.readDate;
        this.type = technicalUpdate.type;

        // An update that has been read counts as submitted on its read date; otherwise
        // submittedDate is the empty string, not null.
        submittedDate = readDate != null && !readDate.isEmpty() ? readDate : "";
    }

    public TechnicalUpdate(Cursor cursor) {
        id = Db.getInt(cursor, "_id");
        title = Db.getString(cursor, "title");
        readBy = Db.getString(cursor, "read_by");
        path = Db.getString(cursor, "path");
        createdDate = Db.getString(cursor, "created_date");
        read = Db.getBoolean(cursor, "read");
        readDate = Db.getString(cursor, "read_date");
        type = Db.getInt(cursor, "type");
        // Here submittedDate comes from its own column, not from readDate.
        submittedDate = Db.getString(cursor, "submitted_date");
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", id);
        contentValues.put("title", title);
        contentValues.put("read_by", readBy);
        contentValues.put("path", path);
        contentValues.put("created_date", createdDate);
        contentValues.put("read", read);
        contentValues.put("read_date", readDate);
        contentValues.put("type", type);
        contentValues.put("submitted_date", submittedDate);
        return contentValues;
    }

}
