/*
 * Stores rota day rows in SQLite and reads them back as Rota objects, built by Rota.Builder with
 * the injected Gson. getAll gives a live query: sqlbrite re-runs it and emits a new list whenever
 * the rota table is changed through this BriteDatabase. That includes inserts, deletes and
 * updateShowPatches, which uses executeAndTrigger for this purpose. The table has no primary key,
 * so inserts only add rows and never replace them.
 */
package uk.co.lanlano.task.dao

import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import com.squareup.sqlbrite2.BriteDatabase
import io.reactivex.Observable
import uk.co.lanlano.task.database.model.Rota

class RotaDao(private val database: BriteDatabase, private val gson: Gson) :
        SqlDao<Rota> {
    override fun get(id: String?): Observable<Rota> {
        TODO("not implemented")
    }

    override fun getAll(): Observable<List<Rota>> {
        // Each cursor row is mapped through Rota.Builder(cursor, gson). An empty table emits an
        // empty list rather than completing.
        return database.createQuery(TABLE_NAME, "SELECT * FROM $TABLE_NAME")
                .mapToList({ Rota.Builder(it, gson).build() })
    }

    override fun bulkInsert(items: List<Rota>) {
        // All inserts share one transaction: an exception before markSuccessful rolls back every
        // row added in this batch.
        val transaction = database.newTransaction()
        try {
            for (rota in items) {
                insert(rota)
            }
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
    }

    override fun insert(rota: Rota): Long {
        // No conflict algorithm is given, and the table has no key, so inserting the same rota
        // twice stores two rows.
        return database.insert(TABLE_NAME, rota.toContentValues())
    }

    override fun deleteAll(includingNotSubmitted: Boolean): Int {
        return database.delete(TABLE_NAME, null)
    }

    override fun delete(id: Long): Int {
        TODO("not implemented")
    }

    override fun update(item: Rota?): Int {
        TODO("not implemented")
    }

    override fun deleteOld() {
        TODO("not implemented")
    }

    fun updateShowPatches(date: String) {
        // The date column is TEXT, so <= compares character by character. It matches chronological
        // order only when the stored format sorts that way, for example zero-padded
        // year-month-day. executeAndTrigger also notifies getAll subscribers.
        database.executeAndTrigger(TABLE_NAME, "UPDATE $TABLE_NAME SET $COL_SHOW_PATCH = 1 WHERE $COL_DATE <= ?", date)
    }

    companion object {
        const val TABLE_NAME = "rota"

        const val COL_DATE = "date"
        const val COL_DAY = "day"
        const val COL_MONTH = "month"
        const val COL_WEEK_DAY = "week_day"
        const val COL_IS_WEEKEND = "is_weekend"
        const val COL_SHOW_PATCH = "show_patch"
        const val COL_SCHEDULES = "schedules"

        fun createTable(database: SQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_NAME ($COL_DATE TEXT, $COL_DAY TEXT, $COL_MONTH TEXT, $COL_WEEK_DAY TEXT, $COL_IS_WEEKEND INTEGER, $COL_SHOW_PATCH INTEGER, $COL_SCHEDULES TEXT)")
        }

        fun upgrade(database: SQLiteDatabase) {
            createTable(database)
        }
    }
}
