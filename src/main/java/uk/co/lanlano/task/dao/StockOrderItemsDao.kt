/*
 * Keeps stock order lines in stock_order_items, each tagged with the order_id it belongs to. It
 * reads them back per order as StockOrderItem lists that re-emit when the table changes through
 * this BriteDatabase. Rows are added one at a time or as one transaction through bulkInsert, and
 * deleteAll clears them all at once.
 */
package uk.co.lanlano.task.dao

import android.database.sqlite.SQLiteDatabase

import com.squareup.sqlbrite2.BriteDatabase

import io.reactivex.Observable

import uk.co.lanlano.task.database.model.StockOrderItem

class StockOrderItemsDao(private val database: BriteDatabase) : SqlDao<StockOrderItem> {

    override fun get(id: String): Observable<StockOrderItem> = TODO("not implemented")

    override fun getAll(): Observable<List<StockOrderItem>> = TODO("not implemented")

    /**
     * orderId is bound as text, and the INTEGER affinity of order_id converts it for the
     * comparison, so 12 matches rows stored as 12.
     */
    fun getAll(orderId: Int): Observable<List<StockOrderItem>> {
        return database.createQuery(
            TABLE_NAME,
            "SELECT * FROM $TABLE_NAME WHERE $COL_ORDER_ID = ?",
            orderId.toString()
        )
            .mapToList { StockOrderItem(it) }
    }

    override fun bulkInsert(items: List<StockOrderItem>) {
        val transaction = database.newTransaction()

        // If any insert fails, the transaction is left unmarked, so end() discards every row of
        // the batch.
        try {
            items.forEach {
                insert(it)
            }
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
    }

    override fun insert(item: StockOrderItem): Long {
        return database.insert(TABLE_NAME, item.toContentValues())
    }

    override fun deleteAll(includingNotSubmitted: Boolean): Int {
        return database.delete(TABLE_NAME, null)
    }

    override fun delete(id: Long): Int = TODO("not implemented")

    override fun update(item: StockOrderItem): Int = TODO("not implemented")

    override fun deleteOld() = TODO("not implemented")

    companion object {
        const val TABLE_NAME = "stock_order_items"

        const val COL_ORDER_ID = "order_id"
        const val COL_SERIAL = "serial"
        const val COL_ITEM_NAME = "item_name"
        const val COL_QUANTITY = "quantity"
        const val COL_ORDER_STATUS = "order_status"

        fun createTable(database: SQLiteDatabase) {
            // No primary key is declared, so inserting the same line twice stores two rows.
            val CREATE_ITEM_ORDERS_TABLE = "CREATE TABLE IF NOT EXISTS $TABLE_NAME ($COL_ORDER_ID INTEGER, $COL_SERIAL TEXT, $COL_ITEM_NAME TEXT, $COL_QUANTITY TEXT, $COL_ORDER_STATUS INTEGER);"

            database.execSQL(CREATE_ITEM_ORDERS_TABLE)
        }

        fun upgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // IF NOT EXISTS makes this a no-op for an existing table; it only creates a missing
            // table and alters no columns.
            createTable(database)
        }
    }
}
