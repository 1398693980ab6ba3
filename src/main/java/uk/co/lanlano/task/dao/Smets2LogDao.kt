/*
 * Keeps log entries per appointment in SQLite and serves them back per appointment as a live,
 * newest-first list. bulkInsert wipes the table for every appointment before writing the new
 * batch, so the stored rows are only the latest batch. Queries built with createQuery re-emit when
 * this BriteDatabase writes to the table, so subscribers of getByAppointment see each new batch.
 */
package uk.co.lanlano.task.dao

import android.database.sqlite.SQLiteDatabase
import com.squareup.sqlbrite2.BriteDatabase
import io.reactivex.Observable
import uk.co.lanlano.task.database.model.Smets2Log

class Smets2LogDao(private val database: BriteDatabase) : SqlDao<Smets2Log> {
    override fun get(id: String?): Observable<Smets2Log> {
        TODO("not implemented")
    }

    override fun getAll(): Observable<List<Smets2Log>> {
        TODO("not implemented")
    }

    fun getByAppointment(appointmentId: String): Observable<List<Smets2Log>> {
        // The appointment id is bound to the single placeholder. Timestamps are TEXT, so DESC
        // ordering is by string comparison, and it is newest first only if the format sorts that
        // way.
        return database.createQuery(
            TABLE_NAME,
            "SELECT * FROM $TABLE_NAME WHERE $COL_APPOINTMENT_ID = ?" +
                    "ORDER BY $COL_TIMESTAMP DESC",
            appointmentId
        )
            .mapToList({ Smets2Log(it) })
    }

    // Deletes all stored rows, then inserts all of the given logs
    override fun bulkInsert(items: List<Smets2Log>) {
        // The wipe runs after newTransaction, so it is rolled back along with the inserts if an
        // insert throws before markSuccessful.
        val transaction = database.newTransaction()
        deleteAll(true)
        try {
            for (log in items) {
                insert(log)
            }
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
    }

    override fun insert(item: Smets2Log): Long {
        // The table has no key or unique constraint, so each call adds a row, even for identical
        // logs.
        return database.insert(TABLE_NAME, item.toContentValues())
    }

    override fun deleteAll(includingNotSubmitted: Boolean): Int {
        // A null where clause removes the logs of every appointment and returns the number
        // removed.
        return database.delete(TABLE_NAME, null)
    }

    override fun delete(id: Long): Int {
        TODO("not implemented")
    }

    override fun update(item: Smets2Log?): Int {
        TODO("not implemented")
    }

    override fun deleteOld() {
        TODO("not implemented")
    }

    companion object {
        const val TABLE_NAME = "smets2_logs"

        // Column names
        const val COL_APPOINTMENT_ID = "appointment_id"
        const val COL_TYPE = "type"
        const val COL_TYPE_DESCRIPTION = "type_description"
        const val COL_MESSAGE = "message"
        const val COL_TIMESTAMP = "timestamp"
        const val COL_SUCCESS = "success"

        fun createTable(sqLiteDatabase: SQLiteDatabase) {
            // Without a primary key, rows are told apart only by their column values. Rows for one
            // appointment are found by appointment_id alone.
            sqLiteDatabase.execSQL(
                ("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                        + COL_APPOINTMENT_ID + " TEXT, "
                        + COL_TYPE + " INTEGER, "
                        + COL_TYPE_DESCRIPTION + " TEXT, "
                        + COL_MESSAGE + " TEXT, "
                        + COL_TIMESTAMP + " TEXT, "
                        + COL_SUCCESS + " INTEGER);")
            )
        }

        fun upgrade(database: SQLiteDatabase) {
            createTable(database)
        }
    }
}
