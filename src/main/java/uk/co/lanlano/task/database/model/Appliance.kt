/*
 * Maps one appliance row between a database Cursor and ContentValues, reading and writing the same
 * three columns: form_name, appointment_id and timestamp.
 */
package uk.co.lanlano.task.database.model

import android.content.ContentValues
import android.database.Cursor

import uk.co.lanlano.task.database.Util.Db

data class Appliance(
    val formName: String,
    val appointmentId: String,
    val timestamp: String
) : DbModel {

    constructor(cursor: Cursor) : this(
        Db.getString(cursor, "form_name"),
        Db.getString(cursor, "appointment_id"),
        Db.getString(cursor, "timestamp")
    )

    /**
     * Uses the same column names as the cursor constructor, so the two must be changed together.
     */
    override fun toContentValues(): ContentValues {
        val contentValues = ContentValues()

        contentValues.put("form_name", formName)
        contentValues.put("appointment_id", appointmentId)
        contentValues.put("timestamp", timestamp)

        return contentValues
    }
}
