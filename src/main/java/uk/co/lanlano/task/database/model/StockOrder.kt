/*
 * Immutable row model for a stock order, built either from a network StockOrderJson or from a
 * database cursor, and written back with toContentValues. The cursor constructor and
 * toContentValues use the same six StockOrdersDao column constants, so a column change has to be
 * made in both.
 */
package uk.co.lanlano.task.database.model

import android.content.ContentValues
import android.database.Cursor

import uk.co.lanlano.task.dao.StockOrdersDao
import uk.co.lanlano.task.database.Util.Db
import uk.co.lanlano.task.network.stock.StockOrderJson

data class StockOrder(val id: Int, val location: String, val reference: String,
                      val date: String, val status: Int, val containerId: Int) : DbModel {

    /**
     * The JSON location id is turned into its string form (42 becomes "42"), because location is
     * held as a String here.
     */
    constructor(stockOrderJson: StockOrderJson) :
            this(stockOrderJson.id, stockOrderJson.locationId.toString(),
                    stockOrderJson.reference, stockOrderJson.date, stockOrderJson.status,
                    stockOrderJson.containerId)

    constructor(cursor: Cursor) :
            this(Db.getInt(cursor, StockOrdersDao.COL_ID),
                    Db.getString(cursor, StockOrdersDao.COL_LOCATION),
                    Db.getString(cursor, StockOrdersDao.COL_REF),
                    Db.getString(cursor, StockOrdersDao.COL_DATE),
                    Db.getInt(cursor, StockOrdersDao.COL_STATUS),
                    Db.getInt(cursor, StockOrdersDao.COL_CONTAINER_ID))

    /**
     * Numeric status codes run from 1 (created) to 4 (dispatched); neither constructor checks
     * status against them.
     */
    companion object {
        const val STATUS_CREATED = 1
        const val STATUS_PICKING = 2
        const val STATUS_PICKED = 3
        const val STATUS_DISPATCHED = 4
    }

    /**
     * The id is written too, so the stored row keeps the same id as this model.
     */
    override fun toContentValues(): ContentValues {
        val cv = ContentValues()
        cv.put(StockOrdersDao.COL_ID, id)
        cv.put(StockOrdersDao.COL_LOCATION, location)
        cv.put(StockOrdersDao.COL_REF, reference)
        cv.put(StockOrdersDao.COL_DATE, date)
        cv.put(StockOrdersDao.COL_STATUS, status)
        cv.put(StockOrdersDao.COL_CONTAINER_ID, containerId)

        return cv
    }
}
