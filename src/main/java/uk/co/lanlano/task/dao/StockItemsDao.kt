/*
 * Stores and queries stock item definitions in stock_items, always ordered by sequence and built
 * through StockItem.createStockItem. The contract-filtered reads join item_contracts, but each
 * query is registered only on stock_items, so its Observable re-emits only when stock_items
 * changes through this BriteDatabase. Writes are plain inserts, which bulkInsert batches in one
 * transaction, and deleteAll empties the table. The companion creates the table and, on upgrade,
 * adds the sequence column to older tables.
 */
package uk.co.lanlano.task.dao

import android.database.sqlite.SQLiteDatabase

import com.squareup.sqlbrite2.BriteDatabase

import io.reactivex.Observable

import uk.co.lanlano.task.database.Util.SqlUtil
import uk.co.lanlano.task.database.model.StockItem

class StockItemsDao(private val database: BriteDatabase) : SqlDao<StockItem> {

    override fun get(id: String): Observable<StockItem> = TODO("not implemented")

    override fun getAll(): Observable<List<StockItem>> {
        return database.createQuery(TABLE_NAME, "SELECT * FROM $TABLE_NAME ORDER BY $COL_SEQUENCE")
            .mapToList { StockItem.createStockItem(it) }
    }

    fun getByContract(contractId: Int): Observable<List<StockItem>> {
        // The WHERE on item_contracts.contract_id drops the rows the LEFT JOIN leaves unmatched,
        // so only items linked to contractId come back, once for each matching link row.
        val sql = "SELECT * " +
                "FROM $TABLE_NAME " +
                "LEFT JOIN item_contracts ON ${StockItemsDao.TABLE_NAME}.$COL_ID = item_contracts.item_id " +
                "WHERE item_contracts.contract_id = ? " +
                "ORDER BY $COL_SEQUENCE"
        return database.createQuery(
            TABLE_NAME,
            sql,
            contractId.toString()
        )
            .mapToList { StockItem.createStockItem(it) }
    }

    fun getByName(name: String, contractId: Int): Observable<List<StockItem>> {
        val sql = "SELECT * " +
                "FROM $TABLE_NAME " +
                "LEFT JOIN item_contracts ON ${StockItemsDao.TABLE_NAME}.$COL_ID = item_contracts.item_id " +
                "WHERE item_contracts.contract_id = ? " +
                "AND $COL_NAME LIKE ? " +
                "ORDER BY $COL_SEQUENCE"
        // name is wrapped as %name%, so "gas" matches "Smart Gas Meter", because LIKE ignores
        // ASCII case.
        return database.createQuery(
            TABLE_NAME,
            sql,
            contractId.toString(),
            "%$name%"
        )
            .mapToList { StockItem.createStockItem(it) }
    }

    override fun bulkInsert(items: List<StockItem>) {
        val transaction = database.newTransaction()

        // A throwing insert skips markSuccessful, so end() rolls back every row of the batch.
        try {
            items.forEach {
                insert(it)
            }
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
    }

    override fun insert(item: StockItem): Long {
        return database.insert(TABLE_NAME, item.toContentValues())
    }

    override fun deleteAll(includingNotSubmitted: Boolean): Int {
        // A null where clause deletes every row and returns how many were removed.
        return database.delete(TABLE_NAME, null)
    }

    override fun delete(id: Long): Int = TODO("not implemented")

    override fun update(item: StockItem): Int = TODO("not implemented")

    override fun deleteOld() = TODO("not implemented")

    companion object {
        const val TABLE_NAME = "stock_items"

        const val COL_ID = "_id"
        const val COL_NAME = "name"
        const val COL_DESCRIPTION = "description"
        const val COL_ITEM_USAGE = "item_usage"
        const val COL_IMAGE_URL = "image_url"
        const val COL_INCREMENTS = "increments"
        const val COL_SEQUENCE = "sequence"

        fun createTable(database: SQLiteDatabase) {
            val CREATE_STOCK_TABLE = "CREATE TABLE IF NOT EXISTS $TABLE_NAME ($COL_ID INTEGER PRIMARY KEY, $COL_NAME TEXT, $COL_DESCRIPTION TEXT, $COL_ITEM_USAGE TEXT, $COL_IMAGE_URL TEXT, $COL_INCREMENTS TEXT, $COL_SEQUENCE INTEGER)"

            database.execSQL(CREATE_STOCK_TABLE)
        }

        fun upgrade(database: SQLiteDatabase, oldVersion: Int) {
            // A table created here already has sequence, so the ALTER below only runs when the
            // table existed before this upgrade.
            val tableExisted = SqlUtil.tableExists(database, TABLE_NAME)
            createTable(database)

            // An oldVersion of 57 with an existing table adds the column; this ALTER is not
            // wrapped in a try, so a failure reaches the caller.
            if (tableExisted && oldVersion <= 57) {
                database.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $COL_SEQUENCE INTEGER ")
            }
        }
    }
}
