/*
 * Reads and writes rows of the stock table through a BriteDatabase and builds and migrates that
 * table's schema. Each query is registered on TABLE_NAME, so its Observable emits a new Stock list
 * whenever this database object changes the table. bulkInsert wraps insert in one transaction, and
 * deleteAll prunes rows by timestamp. The companion's createTable and upgrade run on the raw
 * SQLiteDatabase and must finish before any query here, since every query needs the table and its
 * columns.
 */
package uk.co.lanlano.task.dao

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException

import com.squareup.sqlbrite2.BriteDatabase

import io.reactivex.Observable

import timber.log.Timber

import uk.co.lanlano.task.database.model.Stock
import uk.co.lanlano.task.util.DateUtil

class StockDao(private val database: BriteDatabase) : SqlDao<Stock> {

    override fun get(id: String): Observable<Stock> = TODO("not implemented")

    override fun getAll(): Observable<List<Stock>> {
        return database.createQuery(TABLE_NAME, "SELECT * FROM $TABLE_NAME")
            .mapToList { Stock(it) }
    }

    fun getBySerial(serial: String): Observable<List<Stock>> {
        // serial goes to LIKE unchanged, so with no wildcard it matches the whole value, ignoring
        // ASCII case; getSerialLike adds the trailing % for prefix matching.
        return database.createQuery(TABLE_NAME, "SELECT * FROM $TABLE_NAME WHERE $COL_SERIAL LIKE ?", serial)
            .mapToList { Stock(it) }
    }

    fun getSmets2(appointmentId: String, itemClass: Int): Observable<List<Stock>> {
        // createQuery takes only string arguments, so itemClass is bound as text, and the INTEGER
        // affinity of item_class converts it back for the comparison.
        return database.createQuery(
            TABLE_NAME,
            "SELECT * FROM $TABLE_NAME WHERE $COL_APPOINTMENT_ID = ? AND $COL_ITEM_CLASS = ?",
            appointmentId,
            itemClass.toString()
        )
            .mapToList { Stock(it) }
    }

    fun getSerialLike(serial: String): Observable<List<Stock>> {
        // Prefix match: "AB12" becomes "AB12%", which matches "AB12" and "AB1234" but not "XAB12".
        return database.createQuery(TABLE_NAME, "SELECT * FROM $TABLE_NAME WHERE $COL_SERIAL LIKE ?", serial + "%")
            .mapToList { Stock(it) }
    }

    override fun bulkInsert(items: List<Stock>) {
        val transaction = database.newTransaction()

        // If any insert throws, markSuccessful is skipped and end() in finally rolls back the
        // whole batch; listeners are notified once, after the transaction ends.
        try {
            items.forEach {
                insert(it)
            }
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
    }

    override fun insert(item: Stock): Long {
        // With CONFLICT_REPLACE, a Stock that clashes on a unique key such as _id overwrites the
        // stored row instead of failing.
        return database.insert(TABLE_NAME, item.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE)
    }

    override fun deleteAll(includingNotSubmitted: Boolean): Int {
        // Deletes rows whose timestamp text compares at or before the string from
        // DateUtil.getDateFromToday(-1); the comparison is textual, so it follows date order only
        // when both values share one sortable format.
        val todayDate = DateUtil.getDateFromToday(-1)
        return database.delete(TABLE_NAME, "$COL_TIMESTAMP <= ?", todayDate)
    }

    override fun delete(id: Long): Int = TODO("not implemented")

    override fun update(item: Stock): Int = TODO("not implemented")

    override fun deleteOld() = TODO("not implemented")

    companion object {
        const val TABLE_NAME = "stock"

        const val COL_ID = "_id"
        const val COL_SERIAL = "serial"
        const val COL_ITEM_ID = "item_id"
        const val COL_ITEM_CLASS = "item_class"
        const val COL_ITEM_NAME = "item_name"
        const val COL_GUID = "guid"
        const val COL_GPF_GUID = "gpf_guid"
        const val COL_INSTALL_CODE = "install_code"
        const val COL_FIRMWARE_VERSION = "firmware_version"
        const val COL_STATUS = "status"
        const val COL_DISPATCH_DATE = "dispatch_date"
        const val COL_CONTRACT = "contract"
        const val COL_CONTRACT_NAME = "contract_name"
        const val COL_APPOINTMENT_ID = "appointment_id"
        const val COL_TIMESTAMP = "timestamp"
        const val COL_WAN_TECHNOLOGY = "wan_technology"

        fun createTable(database: SQLiteDatabase) {
            val CREATE_STOCK_TABLE = "CREATE TABLE IF NOT EXISTS $TABLE_NAME ($COL_ID INTEGER PRIMARY KEY, $COL_SERIAL TEXT, $COL_ITEM_ID INTEGER, $COL_ITEM_CLASS INTEGER, $COL_ITEM_NAME TEXT, $COL_GUID TEXT, $COL_GPF_GUID TEXT, $COL_INSTALL_CODE TEXT, $COL_FIRMWARE_VERSION TEXT, $COL_STATUS INTEGER, $COL_DISPATCH_DATE TEXT, $COL_CONTRACT INTEGER, $COL_CONTRACT_NAME TEXT, $COL_APPOINTMENT_ID TEXT, $COL_TIMESTAMP TEXT, $COL_WAN_TECHNOLOGY TEXT)"

            database.execSQL(CREATE_STOCK_TABLE)
        }

        fun upgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // The blocks apply cumulatively: an oldVersion of 69 runs both, 70 runs only the
            // wan_technology block, and 71 or later runs neither. A failed ALTER, such as one for
            // a column that already exists, is logged and swallowed, and the rest of its try block
            // is skipped.
            if (oldVersion <= 69) {
                try {
                    database.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $COL_APPOINTMENT_ID TEXT ")
                    database.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $COL_TIMESTAMP TEXT ")
                } catch (e: SQLiteException) {
                    Timber.e(e)
                }
            }

            if (oldVersion <= 70) {
                try {
                    database.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $COL_WAN_TECHNOLOGY TEXT ")
                } catch (e: SQLiteException) {
                    Timber.e(e)
                }
            }
        }
    }
}
