/*
 * Question with id, key, text and answer, filled from a database cursor row and serialized with
 * the id under the name questionId.
 */
package uk.co.lanlano.task.network.fusion.model;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import uk.co.lanlano.task.database.Util.Db;

public class Question {

    @SerializedName("questionId")
    public int id;

    public String key;

    public String question;

    public String answer;

    public Question(Cursor cursor) {
        id = Db.getInt(cursor, "_id");
        key = Db.getString(cursor, "key");
        question = Db.getString(cursor, "text");
        // A null answer column becomes an empty string.
        answer = Db.getString(cursor, "answer") == null ? "" : Db.getString(cursor, "answer");
    }
}
