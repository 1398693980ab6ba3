/*
 * Records HTTP requests in SQLite, each with its url, method, payload, a timestamp and a submitted
 * date. Reads by id, by url or in full come back as observables. Rows are identified by the
 * integer _id that insert returns and update matches on. Old rows are pruned by a timestamp
 * cutoff.
 */
package uk.co.lanlano.task.dao

import android.database.sqlite.SQLiteDatabase
import com.squareup.sqlbrite2.BriteDatabase
import io.reactivex.Observable
import uk.co.lanlano.task.database.model.HttpSubmission
import uk.co.lanlano.task.util.DateUtil

class HttpSubmissionsDao(val database: BriteDatabase): SqlDao<HttpSubmission> {
    companion object {
        var TABLE_NAME = "http_submissions"
            private set
        var COL_ID = "_id"
            private set
        var COL_URL = "url"
            private set
        var COL_METHOD = "method"
            private set
        var COL_PAYLOAD = "payload"
            private set
        var COL_TIMESTAMP = "timestamp"
            private set
        var COL_SUBMITTED_DATE = "submitted_date"
            private set

        fun createTable(database: SQLiteDatabase) {
            // Declaring _id as INTEGER PRIMARY KEY makes it the rowid, so insert assigns it and
            // returns it.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + COL_ID + // AUTO_INCREMENT IMPLIED
                            " INTEGER PRIMARY KEY, " +
                            "$COL_URL TEXT, $COL_METHOD TEXT, $COL_PAYLOAD TEXT, " +
                            "$COL_TIMESTAMP TEXT, $COL_SUBMITTED_DATE TEXT);")
        }

        fun upgrade(database: SQLiteDatabase) {
            createTable(database)
        }
    }

    /**
     * Since _id is the key, at most one row matches, and mapToOne emits nothing for an id with no
     * row.
     */
    override fun get(id: String): Observable<HttpSubmission> =
            database.createQuery(TABLE_NAME, "SELECT * FROM $TABLE_NAME WHERE $COL_ID = ?", id)
                    .mapToOne { cursor -> HttpSubmission(cursor) }

    override fun getAll(): Observable<List<HttpSubmission>> =
        database.createQuery(TABLE_NAME, "SELECT * FROM $TABLE_NAME")
                .mapToList { submission -> HttpSubmission(submission) }

    /**
     * Matches the url exactly and returns the newest rows first by _id, capped at ten. For
     * example, twelve submissions to one url yield the last ten inserted.
     */
    fun getByUrl(url: String): Observable<List<HttpSubmission>> =
        database.createQuery(TABLE_NAME,
                "SELECT * FROM $TABLE_NAME WHERE $COL_URL = ? "
                        + "ORDER BY $COL_ID DESC LIMIT 10", url)
                .mapToList {
                submission -> HttpSubmission(submission)
        }

    override fun bulkInsert(items: List<HttpSubmission>) {
        TODO("not implemented")
    }

    override fun insert(httpSubmission: HttpSubmission): Long =
            database.insert(TABLE_NAME, httpSubmission.toContentValues())

    override fun deleteAll(includingNotSubmitted: Boolean): Int {
        TODO("not implemented")
    }

    override fun delete(id: Long): Int {
        TODO("not implemented")
    }

    /**
     * Matches on the submission's id, so that id must be the value insert returned. Every column
     * from toContentValues is rewritten and the number of changed rows is returned.
     */
    override fun update(httpSubmission: HttpSubmission): Int =
        database.update(TABLE_NAME, httpSubmission.toContentValues(), "$COL_ID = ?",
                httpSubmission.id.toString())

    /**
     * Removes rows by text comparison of timestamp against DateUtil's cutoff; submitted_date plays
     * no part in which rows go.
     */
    override fun deleteOld() {
            database.delete(TABLE_NAME, "$COL_TIMESTAMP <= ? ", DateUtil.getDeleteDate())
    }
}
