/*
 * Caches users as id and name pairs in one SQLite table, which is created on open or upgrade and
 * exposed as a SqlBrite list query that emits again when the table changes. A batch goes through
 * one transaction, so it commits as a whole.
 */
package uk.co.lanlano.task.dao

import android.database.sqlite.SQLiteDatabase
import android.provider.BaseColumns

import com.squareup.sqlbrite2.BriteDatabase

import io.reactivex.Observable

import uk.co.lanlano.task.database.model.SimpleUser

class UsersDao(private val database: BriteDatabase) : SqlDao<SimpleUser> {

    companion object {
        const val TABLE_NAME = "users"

        const val COL_ID = BaseColumns._ID
        const val COL_NAME = "name"

        fun createTable(database: SQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_NAME " +
                    "($COL_ID INTEGER PRIMARY KEY, $COL_NAME TEXT)")
        }

        fun upgrade(database: SQLiteDatabase){
            createTable(database)
        }
    }

    override fun get(id: String): Observable<SimpleUser> {
        TODO("not implemented")
    }

    override fun getAll(): Observable<List<SimpleUser>> {
        // SQLite's default BINARY collation sorts case-sensitively, so "Zed" comes before "adam".
        return database.createQuery(TABLE_NAME, "SELECT * FROM $TABLE_NAME ORDER BY $COL_NAME")
                .mapToList { SimpleUser(it) }
    }

    override fun bulkInsert(users: List<SimpleUser>) {
        val transaction: BriteDatabase.Transaction = database.newTransaction()
        try {
            users.forEach { user: SimpleUser ->
                this.insert(user)
            }
            transaction.markSuccessful()
        } finally {
            // This runs on success or on an exception; when markSuccessful was not reached, the
            // inserts are rolled back.
            transaction.end()
        }

    }

    override fun insert(user: SimpleUser): Long {
        return database.insert(TABLE_NAME, user.toContentValues())
    }

    override fun deleteAll(includingNotSubmitted: Boolean): Int {
        return database.delete(TABLE_NAME, null)
    }

    override fun delete(id: Long): Int {
        TODO("not implemented")
    }

    override fun update(item: SimpleUser): Int {
        TODO("not implemented")
    }

    override fun deleteOld() {
        TODO("not implemented")
    }
}
