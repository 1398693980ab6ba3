/*
 * One question of a vehicle check, with its order, text, schedule, mandatory flag and answer type.
 * It is built from the network model or a cursor and written back as ContentValues. The TYPE_
 * constants name values of type, and the SCHEDULE_ constants name values of schedule. answer is
 * held in memory only, because neither the cursor constructor nor toContentValues reads or writes
 * it.
 */
package uk.co.lanlano.task.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import io.reactivex.functions.Function;

import uk.co.lanlano.task.database.Util.Db;
import uk.co.lanlano.task.network.task.model.TaskVehicleCheckQuestion;

public class VehicleCheckQuestion implements DbModel {

    public static final int TYPE_PASS_FAIL = 1;
    public static final int TYPE_COMMENTS = 2;
    public static final int TYPE_FLUIDS = 3;
    public static final int TYPE_TIRES = 4;

    public static final int SCHEDULE_DAILY = 1;
    public static final int SCHEDULE_WEEKLY = 2;

    /**
     * Builds a question from the cursor's current row; the cursor constructor is package-private,
     * so code outside this package reads rows through this function.
     */
    public static Function<Cursor, VehicleCheckQuestion> MAPPER = new Function<Cursor, VehicleCheckQuestion>() {
        @Override
        public VehicleCheckQuestion apply(Cursor cursor) throws Exception {
            return new VehicleCheckQuestion(cursor);
        }
    };

    public int id;
    public int sequence;
    /**
     * With Gson, the JSON name "question" maps to text in both directions.
     */
    @SerializedName("question")
    public String text;
    public int schedule;
    public boolean mandatory;
    public int type;

    public String answer;

    /**
     * answer is not copied and stays null.
     */
    public VehicleCheckQuestion(TaskVehicleCheckQuestion vehicleCheckQuestion) {
        this.id = vehicleCheckQuestion.id;
        this.sequence = vehicleCheckQuestion.sequence;
        this.text = vehicleCheckQuestion.text;
        this.schedule = vehicleCheckQuestion.schedule;
        this.mandatory = vehicleCheckQuestion.mandatory;
        this.type = vehicleCheckQuestion.type;
    }

    VehicleCheckQuestion(Cursor cursor) {
        id = Db.getInt(cursor, "_id");
        sequence = Db.getInt(cursor, "sequence");
        text = Db.getString(cursor, "text");
        schedule = Db.getInt(cursor, "schedule");
        mandatory = Db.getBoolean(cursor, "mandatory");
        type = Db.getInt(cursor, "type");
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", id);
        contentValues.put("sequence", sequence);
        contentValues.put("text", text);
        contentValues.put("schedule", schedule);
        contentValues.put("mandatory", mandatory);
        contentValues.put("type", type);
        return contentValues;
    }

}
