/*
 * Describes one question of a form: its text, order, form and group, input type, choices,
 * visibility, mandatory flag and validation rule. It maps the question to and from a database row.
 * Questions are built from a cursor or from field values and are written back with
 * toContentValues, and FormAnswer copies these fields when an answer is started. The type
 * constants name the values of the type field, the string constants are fixed key values, and
 * options and optionValues are kept as JSON text.
 */
package uk.co.lanlano.task.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import uk.co.lanlano.task.database.Util.Db;

public class FormQuestion implements DbModel {

    /**
     * Values of the type field; FormAnswer checks TYPE_DROP_DOWN to add a placeholder choice. The
     * numbers are stored as they are, so changing one changes how existing rows read.
     */
    public static final int TYPE_INPUT = 1;
    public static final int TYPE_RADIO = 2;
    public static final int TYPE_DROP_DOWN = 3;
    public static final int TYPE_SIGNATURE = 4;
    public static final int TYPE_IMAGE = 5;
    public static final int TYPE_BARCODE_SCAN = 6;
    public static final int TYPE_RADIO_AND_PICTURES = 8;
    public static final int TYPE_BARCODE_SCAN_STOCK = 9;
    public static final int TYPE_RADIO_DROP_DOWN = 10;
    public static final int TYPE_RADIO_HIDEABLE = 11;
    public static final int TYPE_CHECK_BOX = 15;

    /**
     * Fixed values that can appear in the key field, so particular questions can be looked up by
     * these names.
     */
    public static final String HUB_SERIAL = "comms_hub_serial";
    public static final String SURVEY_COUNT = "meta_survey_count";
    public static final String SKIP_VALIDATION = "meta_skip_validation";
    public static final String SKIP_VALIDATION_REASON = "meta_skip_validation_reason";
    public static final String REMOVED_SERIALS_MISMATCH = "meta_serials_mismatch_warning";
    public static final String ELEC_REMOVED_MSN = "elec_removed_serial";
    public static final String GAS_REMOVED_MSN = "gas_removed_serial";
    public static final String INVALID_FIELDS = "meta_invalid_fields";

    /**
     * Gson instance used only to turn options and optionValues to and from JSON text.
     */
    private Gson gson = new GsonBuilder().create();

    public String id;
    public String text;
    public int sequence;
    public String formName;
    public String formGroup;
    public int type;
    public int inputType;
    public int itemClass;
    public List<String> options;
    public JsonObject optionValues;
    public String key;
    public boolean mandatory;
    public boolean visible;
    public boolean smets2;
    public String validationMessage;
    public String validationRegEx;

    /**
     * Initialise a Question from an existing database entity
     *
     * @param cursor Cursor from query
     */
    public FormQuestion(final Cursor cursor) {
        // The type is read from the "type" column here, while FormAnswer rows keep it under "tag".
        id = Db.getString(cursor, "_id");
        text = Db.getString(cursor, "text");
        sequence = Db.getInt(cursor, "sequence");
        formName = Db.getString(cursor, "form_name");
        formGroup = Db.getString(cursor, "form_group");
        type = Db.getInt(cursor, "type");
        inputType = Db.getInt(cursor, "input_type");
        itemClass = Db.getInt(cursor, "item_class");
        // A null column gives a null options list through Gson.
        options = gson.fromJson(Db.getString(cursor, "options"), new TypeToken<List<String>>() {
        }.getType());
        // A null or empty column gives a null optionValues object.
        optionValues = gson.fromJson(Db.getString(cursor, "option_values"), JsonObject.class);
        key = Db.getString(cursor, "key");
        mandatory = Db.getBoolean(cursor, "mandatory");
        visible = Db.getBoolean(cursor, "visible");
        smets2 = Db.getBoolean(cursor, "smets2");
        validationMessage = Db.getString(cursor, "validation_message");
        validationRegEx = Db.getString(cursor, "validation_regex");
    }

    /**
     * Initialises Question from individual components
     */
    public FormQuestion(
            String id, String text, int sequence, String formName, String formGroup, int type,
            int inputType, int itemClass, List<String> options, JsonObject optionValues, String key,
            boolean mandatory, boolean visible, boolean smets2, String validationMessage,
            String validationRegEx
    ) {
        // Stores the given references directly, so options and optionValues stay shared with the
        // caller's objects.
        this.id = id;
        this.text = text;
        this.sequence = sequence;
        this.formName = formName;
        this.formGroup = formGroup;
        this.type = type;
        this.inputType = inputType;
        this.itemClass = itemClass;
        this.options = options;
        this.optionValues = optionValues;
        this.key = key;
        this.mandatory = mandatory;
        this.visible = visible;
        this.smets2 = smets2;
        this.validationMessage = validationMessage;
        this.validationRegEx = validationRegEx;
    }

    /**
     * Writes the row using the same columns the cursor constructor reads.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", id);
        contentValues.put("text", text);
        contentValues.put("sequence", sequence);
        contentValues.put("form_name", formName);
        contentValues.put("form_group", formGroup);
        contentValues.put("type", type);
        contentValues.put("input_type", inputType);
        contentValues.put("item_class", itemClass);
        // When options or optionValues is null, its column is left out entirely. An insert then
        // leaves the column at the table's default, and an update keeps the existing value.
        if (options != null) {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            String optionListJson = gson.toJson(options, listType);
            contentValues.put("options", optionListJson);
        }
        if (optionValues != null) {
            String optionValuesJson = gson.toJson(optionValues);
            contentValues.put("option_values", optionValuesJson);
        }
        contentValues.put("key", key);
        contentValues.put("mandatory", mandatory);
        contentValues.put("visible", visible);
        contentValues.put("smets2", smets2);
        contentValues.put("validation_message", validationMessage);
        contentValues.put("validation_regex", validationRegEx);
        return contentValues;
    }

}
