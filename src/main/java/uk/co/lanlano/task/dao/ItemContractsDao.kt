/*
 * Writes item-to-contract link rows to SQLite through a BriteDatabase and clears the whole table.
 * bulkInsert runs repeated single inserts in one transaction. Each insert replaces any stored row
 * with the same contract and item id pair. The companion builds the schema, and upgrade reuses
 * that create statement.
 */
package uk.co.lanlano.task.dao

import android.database.sqlite.SQLiteDatabase
import com.squareup.sqlbrite2.BriteDatabase
import io.reactivex.Observable
import uk.co.lanlano.task.database.model.ItemContract

class ItemContractsDao(private val database: BriteDatabase) :
    SqlDao<ItemContract> {
    override fun get(id: String?): Observable<ItemContract> {
        TODO("not implemented")
    }

    override fun getAll(): Observable<List<ItemContract>> {
        TODO("not implemented")
    }

    override fun bulkInsert(items: List<ItemContract>) {
        // One transaction means the inserts commit together: markSuccessful is reached only if no
        // insert throws, and end in the finally block then commits or rolls back.
        val transaction = database.newTransaction()
        try {
            for (itemContract in items) {
                insert(itemContract)
            }
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
    }

    override fun insert(item: ItemContract): Long {
        // With CONFLICT_REPLACE, a row that has the same contract_id and item_id is replaced. For
        // example, inserting contract 5 with item 9 twice leaves one row holding the second
        // values.
        return database.insert(TABLE_NAME, item.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE)
    }

    override fun deleteAll(includingNotSubmitted: Boolean): Int {
        // A null where clause deletes every row, and the deleted-row count is returned.
        return database.delete(TABLE_NAME, null)
    }

    override fun delete(id: Long): Int {
        TODO("not implemented")
    }

    override fun update(item: ItemContract?): Int {
        TODO("not implemented")
    }

    override fun deleteOld() {
        TODO("not implemented")
    }

    companion object {
        const val TABLE_NAME = "item_contracts"

        const val COL_ITEM_ID = "item_id"
        const val COL_CONTRACT_ID = "contract_id"
        const val COL_CONTRACT_NAME = "contract_name"
        const val COL_SHARED = "shared"

        fun createTable(database: SQLiteDatabase) {
            // The composite primary key is what lets the replace conflict in insert work per
            // contract-item pair.
            database.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_NAME ($COL_ITEM_ID INTEGER, $COL_CONTRACT_ID INTEGER, $COL_CONTRACT_NAME TEXT, $COL_SHARED INTEGER, PRIMARY KEY ($COL_CONTRACT_ID, $COL_ITEM_ID))")
        }

        fun upgrade(database: SQLiteDatabase) {
            createTable(database)
        }
    }
}
