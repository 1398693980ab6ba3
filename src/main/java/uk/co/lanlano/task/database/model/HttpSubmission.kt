/*
 * Stores one HTTP request record, including its URL, method, JSON payload and two timestamp
 * strings, as a database row. It uses the column names from HttpSubmissionsDao in both directions.
 * The companion object supplies the endpoint URLs and method strings for these requests.
 */
package uk.co.lanlano.task.database.model

import android.content.ContentValues
import android.database.Cursor

import uk.co.lanlano.task.dao.HttpSubmissionsDao
import uk.co.lanlano.task.database.Util.Db

data class HttpSubmission(
        val id: Int?,
        val url: String,
        val method: String,
        val jsonPayload: String,
        val timestamp: String,
        val submittedDate: String) : DbModel {

    companion object {
        const val NEW_ORDER = "https://api.example/stock/orders/create_with_items_contract"
        const val STOCK_CHECKS = "https://api.example/stock/checks"
        const val BYBOX_ORDER = "https://api.example/stock/byboxorders"
        const val STOCK_TRANSFER = "https://api.example/stock/user_van_serial_transfer"

        const val POST = "POST"
        const val PUT = "PUT"
    }

    /**
     * Every column is read through the DAO constants, so renaming a constant there changes both
     * the read and the write mapping together.
     */
    constructor(cursor: Cursor): this(
        Db.getInt(cursor, HttpSubmissionsDao.COL_ID),
        Db.getString(cursor, HttpSubmissionsDao.COL_URL),
        Db.getString(cursor, HttpSubmissionsDao.COL_METHOD),
        Db.getString(cursor, HttpSubmissionsDao.COL_PAYLOAD),
        Db.getString(cursor, HttpSubmissionsDao.COL_TIMESTAMP),
        Db.getString(cursor, HttpSubmissionsDao.COL_SUBMITTED_DATE)
    )

    override fun toContentValues(): ContentValues {
        val contentValues = ContentValues()

        contentValues.put(HttpSubmissionsDao.COL_ID, id)
        contentValues.put(HttpSubmissionsDao.COL_URL, url)
        contentValues.put(HttpSubmissionsDao.COL_METHOD, method)
        contentValues.put(HttpSubmissionsDao.COL_PAYLOAD, jsonPayload)
        contentValues.put(HttpSubmissionsDao.COL_TIMESTAMP, timestamp)
        contentValues.put(HttpSubmissionsDao.COL_SUBMITTED_DATE, submittedDate)

        return contentValues
    }
}
