/*
 * Keeps user-to-contract links, each with the contract's name and a shared flag, in one SQLite
 * table that is read back through SqlBrite queries that emit again on table changes. Rows are
 * written one by one or in a single transaction, and they are removed all at once. The table has
 * no key, so inserting the same link twice stores two rows.
 */
package uk.co.lanlano.task.dao

import android.database.sqlite.SQLiteDatabase

import com.squareup.sqlbrite2.BriteDatabase

import io.reactivex.Observable

import uk.co.lanlano.task.database.model.UserContract

class UserContractsDao(private val database: BriteDatabase) : SqlDao<UserContract> {

    companion object {
        const val TABLE_NAME = "user_contracts"

        const val COL_USER_ID = "user_id"
        const val COL_CONTRACT_ID = "contract_id"
        const val COL_CONTRACT_NAME = "contract_name"
        const val COL_SHARED = "shared"

        /**
         * IF NOT EXISTS lets upgrade call this again without altering an existing table.
         */
        fun createTable(database: SQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_NAME " +
                    "($COL_USER_ID INTEGER, $COL_CONTRACT_ID INTEGER, $COL_CONTRACT_NAME TEXT, $COL_SHARED INTEGER)")
        }

        fun upgrade(database: SQLiteDatabase){
            createTable(database)
        }
    }

    override fun get(id: String): Observable<UserContract> {
        TODO("not implemented")
    }

    override fun getAll(): Observable<List<UserContract>> {
        return database.createQuery(TABLE_NAME, "SELECT * FROM $TABLE_NAME")
                .mapToList { UserContract(it) }
    }

    fun getNotShared(): Observable<List<UserContract>> {
        // The text argument "0" is compared with an INTEGER column, so SQLite converts it to a
        // number and matches rows whose shared value is 0.
        return database.createQuery(TABLE_NAME, "SELECT * FROM $TABLE_NAME WHERE $COL_SHARED = ?", "0")
                .mapToList { UserContract(it) }
    }

    override fun bulkInsert(items: List<UserContract>) {
        // A failure in any insert skips markSuccessful, so end() rolls the whole batch back.
        val transaction = database.newTransaction()
        try {
            for (item: UserContract in items){
                this.insert(item)
            }
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
    }

    override fun insert(item: UserContract): Long {
        return database.insert(TABLE_NAME, item.toContentValues())
    }

    override fun deleteAll(includingNotSubmitted: Boolean): Int {
        // A null where clause removes every row whatever the flag says, and the return value is
        // the number deleted.
        return database.delete(TABLE_NAME, null)
    }

    override fun delete(id: Long): Int {
        TODO("not implemented")
    }

    override fun update(item: UserContract): Int {
        TODO("not implemented")
    }

    override fun deleteOld() {
        TODO("not implemented")
    }
}
