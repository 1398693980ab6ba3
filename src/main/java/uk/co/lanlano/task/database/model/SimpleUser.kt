/*
 * Holds a user's id and name, built from a database cursor or a SimpleUserJson. It is written back
 * as ContentValues under the same _id and name columns that the cursor constructor reads.
 */
package uk.co.lanlano.task.database.model

import android.content.ContentValues
import android.database.Cursor

import uk.co.lanlano.task.database.Util.Db
import uk.co.lanlano.task.network.task.SimpleUserJson

data class SimpleUser(val id: Int, val name: String) : DbModel {

    constructor(cursor: Cursor) : this(Db.getInt(cursor, "_id"), Db.getString(cursor, "name"))

    constructor(simpleUserJson: SimpleUserJson) : this(simpleUserJson.id, simpleUserJson.name)

    override fun toContentValues(): ContentValues {
        val cv = ContentValues()

        cv.put("_id", id)
        cv.put("name", name)

        return cv
    }
}
