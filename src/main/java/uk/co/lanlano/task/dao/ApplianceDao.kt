/*
 * Keeps appliance rows in SQLite through a BriteDatabase, so reads come back as observables. Each
 * row carries a form name, an appointment id and a timestamp. The companion creates the table.
 * Reads filter by appointment, and deletes go by form and appointment pair or by timestamp cutoff.
 */
package uk.co.lanlano.task.dao

import android.database.sqlite.SQLiteDatabase
import com.squareup.sqlbrite2.BriteDatabase
import io.reactivex.Observable
import uk.co.lanlano.task.database.model.Appliance
import uk.co.lanlano.task.util.DateUtil

class ApplianceDao(private val database: BriteDatabase) : SqlDao<Appliance> {
    companion object {
        const val TABLE_NAME = "appliances"
        const val COL_TIMESTAMP = "timestamp"
        const val COL_APPOINTMENT_ID = "appointment_id"
        const val COL_FORM_NAME = "form_name"

        /**
         * The table has no primary key, so inserting the same form name and appointment twice
         * stores two rows.
         */
        fun createTable(database: SQLiteDatabase) {
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS $TABLE_NAME ($COL_FORM_NAME TEXT, " +
                            "$COL_APPOINTMENT_ID TEXT, $COL_TIMESTAMP TEXT)"
            )
        }

        fun upgrade(database: SQLiteDatabase) = createTable(database)
    }

    override fun get(id: String): Observable<Appliance> = TODO("not implemented")

    /**
     * The query is made through BriteDatabase, so it emits a fresh list, sorted by form name, each
     * time this table changes through that database.
     */
    fun getByAppointment(appointmentId: String): Observable<List<Appliance>> =
            database.createQuery(TABLE_NAME, "SELECT * FROM $TABLE_NAME WHERE $COL_APPOINTMENT_ID = ? ORDER BY $COL_FORM_NAME", appointmentId)
                    .mapToList { Appliance(it) }

    override fun getAll(): Observable<List<Appliance>> = TODO("not implemented")

    override fun bulkInsert(items: List<Appliance>) {
        TODO("not implemented")
    }

    override fun insert(appliance: Appliance): Long = database.insert(TABLE_NAME, appliance.toContentValues())

    override fun deleteAll(includingNotSubmitted: Boolean): Int = TODO("not implemented")

    override fun delete(id: Long): Int = TODO("not implemented")

    /**
     * Removes every row matching both values, duplicates included, and returns how many were
     * removed.
     */
    fun delete(formName: String, appointmentId: String): Int = database.delete(TABLE_NAME,
            "$COL_FORM_NAME = ? AND $COL_APPOINTMENT_ID = ?", formName, appointmentId)

    override fun update(item: Appliance): Int = TODO("not implemented")

    /**
     * The timestamp column is TEXT, so rows are kept or removed by text comparison against the
     * cutoff.
     */
    override fun deleteOld() {
        database.delete(TABLE_NAME, "$COL_TIMESTAMP <= ? ", DateUtil.getDeleteDate())
    }
}
