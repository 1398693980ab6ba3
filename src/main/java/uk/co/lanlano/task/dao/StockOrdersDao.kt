/*
 * Stores stock orders in one SQLite table and hands them out as SqlBrite queries that emit again
 * whenever this table changes through the same BriteDatabase. The companion builds the schema and
 * must run from the open or upgrade path before any query. Reads turn each cursor row into a
 * StockOrder, and writes go in as that model's content values.
 */
package uk.co.lanlano.task.dao

import android.database.sqlite.SQLiteDatabase
import android.provider.BaseColumns

import com.squareup.sqlbrite2.BriteDatabase

import io.reactivex.Observable

import uk.co.lanlano.task.database.model.StockOrder

class StockOrdersDao(val database: BriteDatabase) : SqlDao<StockOrder> {
    companion object {
        val TABLE_NAME: String = "stock_orders"

        val COL_ID: String = BaseColumns._ID
        val COL_LOCATION = "location"
        val COL_REF = "reference"
        val COL_DATE = "date"
        val COL_STATUS = "status"
        val COL_CONTAINER_ID = "container_id"

        /**
         * IF NOT EXISTS makes repeated calls harmless, which is what lets the upgrade step reuse
         * this method.
         */
        fun createTable(database: SQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_NAME (" +
                    "$COL_ID INTEGER PRIMARY KEY, " +
                    "$COL_LOCATION TEXT, " +
                    "$COL_REF TEXT, " +
                    "$COL_DATE TEXT, " +
                    "$COL_STATUS INTEGER, " +
                    "$COL_CONTAINER_ID INTEGER" +
                    ");")
        }

        /**
         * Neither version number is read, so an existing table keeps its columns and only a
         * missing table gets created.
         */
        fun upgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int){
            createTable(database)
        }
    }

    override fun get(id: String): Observable<StockOrder> {
        return database
                .createQuery(TABLE_NAME, "SELECT * FROM $TABLE_NAME WHERE $COL_ID = ?", id)
                .mapToOne { StockOrder(it) }
    }

    override fun getAll(): Observable<List<StockOrder>> {
        return database
                .createQuery(TABLE_NAME, "SELECT * FROM $TABLE_NAME ORDER BY $COL_ID DESC")
                .mapToList { StockOrder(it) }
    }

    fun getPending(): Observable<List<StockOrder>>{
        return database
                .createQuery(TABLE_NAME, "SELECT * FROM $TABLE_NAME WHERE $COL_STATUS = 3 ORDER BY $COL_ID DESC")
                .mapToList { StockOrder(it) }
    }

    override fun bulkInsert(orders: List<StockOrder>) {
        // All inserts share one transaction, so they commit together and open queries get one
        // change notification instead of one per row.
        val transaction: BriteDatabase.Transaction = database.newTransaction()
        try {
            orders.forEach { order ->
                this.insert(order)
            }
            // If this line is not reached, end() rolls the transaction back, so an exception from
            // any insert also discards the earlier ones.
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
    }

    override fun insert(order: StockOrder): Long {
        return database.insert(TABLE_NAME, order.toContentValues())
    }

    override fun deleteAll(includingNotSubmitted: Boolean): Int {
        // A null where clause deletes every row, the flag is not read, and the result is the
        // number of rows removed.
        return database.delete(TABLE_NAME, null)
    }

    override fun delete(id: Long): Int {
        TODO("not implemented")
    }

    override fun update(order: StockOrder): Int {
        return database.update(TABLE_NAME, order.toContentValues(), "$COL_ID = ?", order.id.toString())
    }

    override fun deleteOld() {
        TODO("not implemented")
    }
}
