/*
 * Maps one SMETS 2 log entry between a database row, a network JSON log object and ContentValues
 * for writing back to the database. The Cursor constructor and toContentValues use the same six
 * column names, so a row written here can be read back by that constructor. The JSON constructor
 * takes the appointment id from the caller, because the JSON log object supplies only the other
 * five values.
 */
package uk.co.lanlano.task.database.model

import android.content.ContentValues
import android.database.Cursor

import uk.co.lanlano.task.database.Util.Db
import uk.co.lanlano.task.network.s2.S2LogJson

data class Smets2Log(val appointmentId: String, val type: Int, val typeDescription: String, val message: String, val timestamp: String, val success: Boolean): DbModel {
    constructor(cursor: Cursor) :
            this(Db.getString(cursor, "appointment_id"),
                    Db.getInt(cursor, "type"),
                    Db.getString(cursor, "type_description"),
                    Db.getString(cursor, "message"),
                    Db.getString(cursor, "timestamp"),
                    Db.getBoolean(cursor, "success"))

    /**
     * The integer success flag becomes true only when it equals exactly 1, so 0, 2 or any other
     * value is stored as false.
     */
    constructor(appointmentId: String, s2LogJson: S2LogJson) :
            this(appointmentId, s2LogJson.type, s2LogJson.typeDescription, s2LogJson.message, s2LogJson.timestamp, s2LogJson.success == 1)

    override fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("appointment_id", appointmentId)
        values.put("type", type)
        values.put("type_description", typeDescription)
        values.put("message", message)
        values.put("timestamp", timestamp)
        values.put("success", success)
        return values
    }
}
