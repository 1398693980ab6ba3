/*
 * Holds one answer row for a form question in a given appointment. It moves between a database
 * cursor, a source FormQuestion and ContentValues for writing. An answer starts as a copy of a
 * question's fields plus the appointment id, reference and timestamp, and the answer text is
 * filled in later. toContentValues and the cursor constructor use the same column names, so a row
 * written by one reads back through the other. The options list and optionValues object are kept
 * in the row as JSON text through the Gson instance.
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

import timber.log.Timber;

import uk.co.lanlano.task.database.Util.Db;

public class FormAnswer implements DbModel {

    /**
     * Gson instance used only to turn options and optionValues to and from JSON text; each object
     * builds its own.
     */
    private Gson gson = new GsonBuilder().create();

    public String id;
    public String appointmentId;
    public String appointmentRef;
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
    public boolean valid;
    public String answer;
    public String timestamp;

    public FormAnswer() {

    }

    /**
     * Rebuilds an answer from the cursor's current row; the question type comes from the "tag"
     * column, matching what toContentValues writes.
     */
    public FormAnswer(Cursor cursor) {
        id = Db.getString(cursor, "_id");
        appointmentId = Db.getString(cursor, "appointment_id");
        appointmentRef = Db.getString(cursor, "booking_ref");
        text = Db.getString(cursor, "text");
        sequence = Db.getInt(cursor, "sequence");
        formName = Db.getString(cursor, "form_name");
        formGroup = Db.getString(cursor, "form_group");
        type = Db.getInt(cursor, "tag");
        inputType = Db.getInt(cursor, "input_type");
        itemClass = Db.getInt(cursor, "item_class");
        // Gson returns null for a null or empty string, so a row with no options gives a null list
        // here.
        options = gson.fromJson(Db.getString(cursor, "options"), new TypeToken<List<String>>() {
        }.getType());
        String optionValuesJson = Db.getString(cursor, "option_values");
        // The null and empty checks leave optionValues null when the column holds no JSON, instead
        // of handing such text to Gson.
        if (optionValuesJson != null && !optionValuesJson.isEmpty()) {
            optionValues = gson.fromJson(optionValuesJson, JsonObject.class);
        }
        key = Db.getString(cursor, "key");
        mandatory = Db.getBoolean(cursor, "mandatory");
        visible = Db.getBoolean(cursor, "visible");
        smets2 = Db.getBoolean(cursor, "smets2");
        validationMessage = Db.getString(cursor, "validation_message");
        validationRegEx = Db.getString(cursor, "validation_regex");
        valid = Db.getBoolean(cursor, "visible");
        answer = Db.getString(cursor, "answer");
        timestamp = Db.getString(cursor, "timestamp");
    }

    /**
     * Initialise a fresh FormAnswer from a given Question
     *
     * @param question  Question to write answers for
     * @param timestamp Timestamp to store with the answer
     */
    public FormAnswer(final FormQuestion question, final String appointmentId, final String appointmentRef, final String timestamp, final boolean ignoreMandatory) {
        // Copies every display and validation field from the question; answer and valid keep their
        // defaults (null and false) until the caller sets them.
        this.id = question.id;
        this.appointmentId = appointmentId;
        this.appointmentRef = appointmentRef;
        this.text = question.text;
        this.sequence = question.sequence;
        this.formName = question.formName;
        this.formGroup = question.formGroup;
        this.type = question.type;
        this.inputType = question.inputType;
        this.itemClass = question.itemClass;
        // options is the same list object as question.options, not a copy, so the insert below
        // also changes the question's list; for drop-down questions that list must be non-null and
        // must support add.
        this.options = question.options;
        if (this.type == FormQuestion.TYPE_DROP_DOWN) {
            Timber.d(question.key);
            // Puts the placeholder at index 0 and shifts the real choices: ["Yes","No"] becomes
            // ["(Select one)","Yes","No"], so the first real choice moves to index 1.
            options.add(0, "(Select one)");
        }
        this.optionValues = question.optionValues;
        this.key = question.key;
        // When ignoreMandatory is true the answer is never mandatory; when it is false the
        // question's own flag is kept.
        this.mandatory = !ignoreMandatory && question.mandatory;
        this.visible = question.visible;
        this.smets2 = question.smets2;
        this.validationMessage = question.validationMessage;
        this.validationRegEx = question.validationRegEx;
        this.timestamp = timestamp;
    }

    /**
     * Builds the answers-table row with the same column names the cursor constructor reads,
     * including "tag" for the question type.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", this.id);
        contentValues.put("appointment_id", this.appointmentId);
        contentValues.put("booking_ref", this.appointmentRef);
        contentValues.put("text", this.text);
        contentValues.put("sequence", this.sequence);
        contentValues.put("form_name", this.formName);
        contentValues.put("form_group", this.formGroup);
        contentValues.put("tag", this.type);
        contentValues.put("input_type", this.inputType);
        contentValues.put("item_class", this.itemClass);
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        // options is always written here; a null list serialises to the JSON text "null", which
        // Gson reads back as null.
        String optionListJson = gson.toJson(options, listType);
        // optionValues is stored as SQL NULL when absent, rather than as the text "null".
        String optionValuesJson = optionValues != null ? gson.toJson(optionValues) : null;
        contentValues.put("option_values", optionValuesJson);
        contentValues.put("options", optionListJson);
        contentValues.put("key", this.key);
        contentValues.put("mandatory", this.mandatory);
        contentValues.put("visible", this.visible);
        contentValues.put("smets2", this.smets2);
        contentValues.put("validation_message", this.validationMessage);
        contentValues.put("validation_regex", this.validationRegEx);
        contentValues.put("answer", this.answer);
        contentValues.put("timestamp", timestamp);
        return contentValues;
    }

}
