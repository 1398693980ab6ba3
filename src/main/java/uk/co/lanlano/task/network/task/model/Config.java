/*
 * Key, value and type record that moves between a database cursor and ContentValues, using the
 * column names key, value and type in both directions.
 */
package uk.co.lanlano.task.network.task.model;

import android.content.ContentValues;
import android.database.Cursor;

import uk.co.lanlano.task.database.Util.Db;
import uk.co.lanlano.task.database.model.DbModel;

public class Config implements DbModel {

    /**
     * No code in this class compares key or type against these constants; any such checks happen
     * outside it.
     */
    public static final String NUM_APPOINTMENT_DAYS = "NUM_APPOINTMENT_DAYS";

    public static final String S2_LOG_LEVEL = "S2_LOG_LEVEL";
    public static final String S2_SR_CALLBACKS_ENABLED = "S2_SR_CALLBACKS_ENABLED";
    public static final String S3_NS = "S3_NS";
    public static final String SEND_SMETS2_REQUEST = "SEND_SMETS2_REQUEST";

    public static final String VERSION = "VERSION";

    public static final String SHOW_ROTA_MENU = "SHOW_ROTA_MENU";
    public static final String SHOW_MY_ORDERS_MENU = "SHOW_MY_ORDERS_MENU";

    public static final String CONTACT_RISK_ASSESSMENT = "CONTACT_RISK_ASSESSMENT";

    public static final String CONTACT_SKIP_VALIDATION = "CONTACT_SKIP_VALIDATION";

    public static final String OUT_OF_HOURS_SKIP_VALIDATION_TIME = "OUT_OF_HOURS_SKIP_VALIDATION_TIME";

    public static final String FUSION = "FUSION";

    public static final String BANNER_WARNING_VERSION = "BANNER_WARNING_VERSION";
    public static final String DIALOG_WARNING_VERSION = "DIALOG_WARNING_VERSION";
    public static final String DIALOG_BLOCK_WARNING_VERSION = "DIALOG_BLOCK_WARNING_VERSION";

    public static final String VEHICLE_CHECKS = "VEHICLE_CHECKS";
    public static final String CHECK_VAN_STOCK = "CHECK_VAN_STOCK";

    /**
     * The TYPE_ constants drop the prefix in their values, so TYPE_CONFIG is "CONFIG"; comparisons
     * must use the value, not the constant name.
     */
    public static final String TYPE_CONTACT                         = "CONTACT";
    public static final String TYPE_FORESIGHT_SERIAL_VALIDATION     = "FORESIGHT_SERIAL_VALIDATION";
    public static final String TYPE_SMS_SERIAL_VALIDATION           = "SMS_SERIAL_VALIDATION";
    public static final String TYPE_CONFIG                          = "CONFIG";

    public String key;
    public String value;
    public String type;


    /**
     * Takes all three fields as given, with no null checks.
     */
    public Config(String key, String value, String type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    /**
     * Reads each field by column name from the cursor's current row; choosing that row is left to
     * the caller.
     */
    public Config(Cursor cursor) {
        key = Db.getString(cursor, "key");
        value = Db.getString(cursor, "value");
        type = Db.getString(cursor, "type");
    }

    @Override
    public ContentValues toContentValues() {

        // These column names match the ones read by the cursor constructor, so renaming a column
        // means changing both places.
        ContentValues values = new ContentValues();

        values.put("key", key);
        values.put("value", value);
        values.put("type", type);

        return values;
    }
}
