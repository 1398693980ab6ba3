/*
 * Tracks request rows for each appointment in SQLite, one row per appointment and request type,
 * given by the composite primary key. New requests are added with insert, which leaves an existing
 * row with the same key unchanged. Later changes go through update, bulkUpdate or the status-only
 * updateRequestsNotInProgress. The queries are sqlbrite live queries, so subscribers of
 * getByAppointment and getInProgress receive a fresh list after each write made through this
 * BriteDatabase. Both batch methods wrap their single-row calls in one transaction, so a failing
 * item rolls back the whole batch.
 */
package uk.co.lanlano.task.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.squareup.sqlbrite2.BriteDatabase
import io.reactivex.Observable
import uk.co.lanlano.task.database.model.Smets2Request

class Smets2RequestDao(private val database: BriteDatabase) : SqlDao<Smets2Request> {
    override fun get(id: String?): Observable<Smets2Request> {
        TODO("not implemented")
    }

    override fun getAll(): Observable<List<Smets2Request>> {
        TODO("not implemented")
    }

    fun getByAppointment(appointmentId: String): Observable<List<Smets2Request>> {
        // Rows come back in ascending sequence order. An unknown appointment id emits an empty
        // list.
        return database.createQuery(
            TABLE_NAME,
            "SELECT * FROM $TABLE_NAME WHERE $COL_APPOINTMENT_ID = ? ORDER BY $COL_SEQUENCE",
            appointmentId
        )
            .mapToList({ Smets2Request(it) })
    }

    fun getInProgress(appointmentId: String): Observable<List<Smets2Request>> {
        // The status codes 0, 1, 2 and 100 are bound as strings. SQLite converts them to integers
        // when comparing them with the INTEGER status column, so for example a row with status 2
        // matches and one with status 3 does not.
        return database.createQuery(
            TABLE_NAME,
            "SELECT * FROM $TABLE_NAME" +
                    " WHERE $COL_APPOINTMENT_ID = ? AND $COL_STATUS IN (?, ?, ?, ?)" +
                    "ORDER BY $COL_SEQUENCE",
            appointmentId,
            0.toString(),
            1.toString(),
            2.toString(),
            100.toString()
        )
            .mapToList({ Smets2Request(it) })
    }

    override fun bulkInsert(items: List<Smets2Request>) {
        val transaction = database.newTransaction()
        try {
            for (request in items) {
                insert(request)
            }
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
    }

    fun bulkUpdate(items: List<Smets2Request>) {
        // Each item is matched only by appointment and request type, so an item with no stored row
        // changes nothing, and no row is inserted for it.
        val transaction = database.newTransaction()
        try {
            for (request in items) {
                update(request)
            }
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
    }

    override fun insert(item: Smets2Request): Long {
        // CONFLICT_IGNORE keeps the first row for an appointment and request type. A second insert
        // for the same pair changes nothing, and SQLite returns -1 for it.
        return database.insert(
            TABLE_NAME,
            item.toContentValues(),
            SQLiteDatabase.CONFLICT_IGNORE
        )
    }

    override fun deleteAll(includingNotSubmitted: Boolean): Int {
        return database.delete(TABLE_NAME, null)
    }

    override fun delete(id: Long): Int {
        TODO("not implemented")
    }

    override fun update(item: Smets2Request): Int {
        // The where clause is exactly the primary key, so at most one row is rewritten with all of
        // the item's values, and 0 is returned when no row matches. CONFLICT_REPLACE only matters
        // if the new values collide with another row's key.
        return database.update(
            TABLE_NAME,
            item.toContentValues(),
            SQLiteDatabase.CONFLICT_REPLACE,
            "$COL_APPOINTMENT_ID = ? AND $COL_REQUEST_TYPE = ?",
            item.appointmentId,
            item.type.toString()
        )
    }

    fun updateRequestsNotInProgress(appointmentId: String, requestType: Int, status: Int) {
        // Only the status column is put into the values, so id, name and sequence stay as stored.
        val cv = ContentValues()
        cv.put(COL_STATUS, status)
        // The status changes only where it is currently 100 or 0. For example, with status 5, a
        // row at 0 becomes 5 while a row at 1 keeps 1. The updated-row count is not returned.
        database.update(
            TABLE_NAME, cv, "$COL_APPOINTMENT_ID = ? AND $COL_REQUEST_TYPE = ?" +
                    " AND $COL_STATUS IN (?, ?)", appointmentId, requestType.toString()
            ,
            100.toString(),
            0.toString()
        )
    }

    override fun deleteOld() {
        TODO("not implemented")
    }

    companion object {
        const val TABLE_NAME = "smets2_requests"

        // Column names
        const val COL_ID = "id"
        const val COL_APPOINTMENT_ID = "appointment_id"
        const val COL_REQUEST_TYPE = "request_type"
        const val COL_REQUEST_NAME = "request_name"
        const val COL_STATUS = "status"
        const val COL_SEQUENCE = "sequence"

        fun createTable(database: SQLiteDatabase) {
            // The composite primary key on appointment_id and request_type is what makes insert
            // ignore duplicates and update touch a single row. The id column is not part of it.
            database.execSQL(
                ("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " "
                        + "(" + COL_ID + " TEXT, "
                        + COL_APPOINTMENT_ID + " TEXT, "
                        + COL_REQUEST_TYPE + " INTEGER, "
                        + COL_REQUEST_NAME + " TEXT, "
                        + COL_STATUS + " INTEGER, "
                        + COL_SEQUENCE + " INTEGER, "
                        + "PRIMARY KEY (" + COL_APPOINTMENT_ID + ", " + COL_REQUEST_TYPE + "))")
            )
        }

        fun upgrade(database: SQLiteDatabase) {
            createTable(database)
        }
    }
}
