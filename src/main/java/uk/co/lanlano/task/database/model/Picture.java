/*
 * Records one picture taken for an appointment, with its key, file path, size, timestamp,
 * submission date and upload id, and maps it to and from a database row. The value constructor
 * builds a new picture before submission, and the cursor constructor reads a stored one back using
 * the column names toContentValues writes. applianceImages is a lookup from appliance labels to
 * picture keys.
 */
package uk.co.lanlano.task.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

import uk.co.lanlano.task.database.Util.Db;

public class Picture implements DbModel {

    /**
     * File extension to append to picture file names, including the leading dot.
     */
    public static final String FILE_FORMAT = ".jpeg";

    /**
     * The map is public and static, so it is shared across the app and any code can change it; its
     * five entries are added once when the class loads.
     */
    public static Map<String, String> applianceImages = new HashMap<>();

    static {
        applianceImages.put("Appliance 1", "appliance1_image");
        applianceImages.put("Appliance 2", "appliance2_image");
        applianceImages.put("Appliance 3", "appliance3_image");
        applianceImages.put("Appliance 4", "appliance4_image");
        applianceImages.put("Appliance 5", "appliance5_image");
    }

    public String appointmentId;
    public String key;
    public String path;
    public String submittedDate;
    public String timestamp;
    public int awsUploadId;
    public long fileSize;

    /**
     * submittedDate stays null and awsUploadId stays 0 until they are set.
     */
    public Picture(String appointmentId, String key, String path, String timestamp, long fileSize) {
        this.appointmentId = appointmentId;
        this.key = key;
        this.path = path;
        this.timestamp = timestamp;
        this.fileSize = fileSize;
    }

    public Picture(Cursor cursor) {
        appointmentId = Db.getString(cursor, "appointment_id");
        key = Db.getString(cursor, "key");
        path = Db.getString(cursor, "path");
        submittedDate = Db.getString(cursor, "submitted_date");
        timestamp = Db.getString(cursor, "timestamp");
        awsUploadId = Db.getInt(cursor, "aws_id");
        // file_size is read with getInt and widened to long.
        fileSize = Db.getInt(cursor, "file_size");
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("appointment_id", appointmentId);
        contentValues.put("key", key);
        contentValues.put("path", path);
        contentValues.put("submitted_date", submittedDate);
        contentValues.put("timestamp", timestamp);
        contentValues.put("aws_id", awsUploadId);
        contentValues.put("file_size", fileSize);
        return contentValues;
    }

}
