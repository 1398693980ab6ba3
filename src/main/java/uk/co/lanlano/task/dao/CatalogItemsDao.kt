/*
 * Stores pending stock order lines, one quantity per item and contract. It reads them back joined
 * with the stock item and contract tables as CatalogItem objects built with Gson. Writes go
 * straight to the pending table. The join queries are registered only against that table, so they
 * re-emit when pending lines change through this BriteDatabase, not when stock_items or
 * item_contracts change.
 */
package uk.co.lanlano.task.dao

import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import com.squareup.sqlbrite2.BriteDatabase
import io.reactivex.Observable
import timber.log.Timber
import uk.co.lanlano.task.database.model.CatalogItem

class CatalogItemsDao(private val database: BriteDatabase, private val gson: Gson) : SqlDao<CatalogItem> {
    companion object {
        const val TABLE_NAME = "pending_stock_order_items"
        const val COL_ITEM_ID = "item_id"
        const val COL_QUANTITY = "quantity"
        const val COL_CONTRACT_ID = "contract_id"

        /**
         * The composite key allows one row per item and contract pair.
         */
        fun createTable(database: SQLiteDatabase) {
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS $TABLE_NAME ($COL_ITEM_ID INTEGER, " +
                            "$COL_QUANTITY INTEGER, $COL_CONTRACT_ID INTEGER, " +
                            "PRIMARY KEY ($COL_ITEM_ID, $COL_CONTRACT_ID))")
        }

        fun upgrade(database: SQLiteDatabase) = createTable(database)
    }

    override fun get(id: String): Observable<CatalogItem> = TODO("not implemented")

    override fun getAll(): Observable<List<CatalogItem>> {
        // Starts from the pending lines and left-joins the other tables, so a pending line whose
        // item is missing from stock_items still comes back with empty stock columns. Rows are
        // grouped by contract, then ordered by stock sequence.
        val query = "SELECT stock_items.*, pending_stock_order_items.item_id, item_contracts.contract_name, pending_stock_order_items.quantity, item_contracts.contract_id FROM $TABLE_NAME" +
                " LEFT JOIN stock_items ON $TABLE_NAME.$COL_ITEM_ID = stock_items._id" +
                " LEFT JOIN item_contracts ON item_contracts.item_id = stock_items._id " +
                "AND $TABLE_NAME.$COL_CONTRACT_ID = item_contracts.contract_id" +
                " ORDER BY item_contracts.contract_id, stock_items.sequence"
        Timber.i(query)
        return database.createQuery(TABLE_NAME, query).mapToList { CatalogItem.create(it, gson) }
    }

    fun getByNameAndContract(name: String, contractId: Int): Observable<List<CatalogItem>> {
        // Starts from stock_items instead, so items with nothing pending come back with a null
        // quantity. The WHERE on item_contracts drops items that have no row for the contract. The
        // name is matched as a substring: "tap" becomes "%tap%" and matches "Mixer tap". A % or _
        // inside the name also acts as a wildcard.
        val query = "SELECT stock_items.*, pending_stock_order_items.item_id, item_contracts.contract_name, pending_stock_order_items.quantity, item_contracts.contract_id FROM stock_items" +
                " LEFT JOIN item_contracts ON item_contracts.item_id = stock_items._id " +
                "LEFT JOIN $TABLE_NAME ON stock_items._id = $TABLE_NAME.$COL_ITEM_ID AND " +
                "$TABLE_NAME.$COL_CONTRACT_ID = item_contracts.contract_id " +
                "WHERE item_contracts.contract_id = ? AND stock_items.name LIKE ?" +
                " ORDER BY stock_items.sequence"
        Timber.i(query)
        return database.createQuery(TABLE_NAME, query, contractId.toString(), "%$name%").mapToList { CatalogItem.create(it, gson) }
    }

    override fun bulkInsert(items: List<CatalogItem>) {
        TODO("not implemented")
    }

    /**
     * CONFLICT_REPLACE makes this an upsert: a second insert for the same item and contract
     * overwrites the earlier quantity instead of failing.
     */
    override fun insert(item: CatalogItem): Long = database.insert(TABLE_NAME, item.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE)

    /**
     * The flag is ignored; every pending row is deleted and the count is returned.
     */
    override fun deleteAll(includingNotSubmitted: Boolean): Int = database.delete(TABLE_NAME, null)

    override fun delete(id: Long): Int = TODO("not implemented")

    /**
     * Because of the composite key, this removes at most one row.
     */
    fun delete(itemId: Int, contractId: Int): Int = database.delete(TABLE_NAME,
            "$COL_ITEM_ID = ? AND $COL_CONTRACT_ID = ?", itemId.toString(), contractId.toString())

    override fun update(item: CatalogItem): Int = TODO("not implemented")

    override fun deleteOld() {
        TODO("not implemented")
    }

    /**
     * Emits the current number of pending lines and re-emits whenever the table changes.
     */
    fun getCount(): Observable<Int> =
            database.createQuery(TABLE_NAME, "SELECT COUNT (*) FROM $TABLE_NAME ")
                    .mapToOne { it.getInt(0) }
}
