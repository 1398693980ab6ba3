/*
 * Row model for one line of a stock order, made from a StockJson together with its parent
 * StockOrder, or from a cursor. The cursor constructor and toContentValues share the same literal
 * column names, so renaming one means renaming the other.
 */
package uk.co.lanlano.task.database.model

import android.content.ContentValues
import android.database.Cursor

import uk.co.lanlano.task.database.Util.Db
import uk.co.lanlano.task.network.stock.StockJson

data class StockOrderItem(private val orderId: Int, val serial: String, val itemName: String,
                          val quantity: Int, private val orderStatusId: Int) : DbModel {
    /**
     * A null serial becomes an empty string, and the order id and status are copied from the
     * parent order as they are at construction.
     */
    constructor(stockOrderJson: StockJson, stockOrder: StockOrder):
            this(stockOrder.id, stockOrderJson.serial ?: "", stockOrderJson.item.name,
                    stockOrderJson.quantity, stockOrder.status)

    constructor(cursor: Cursor) :
            this(Db.getInt(cursor, "order_id"),
                    Db.getString(cursor, "serial"),
                    Db.getString(cursor, "item_name"),
                    Db.getInt(cursor, "quantity"),
                    Db.getInt(cursor, "order_status"))

    override fun toContentValues(): ContentValues {
        val cv = ContentValues()
        cv.put("order_id", orderId)
        cv.put("serial", serial)
        cv.put("item_name", itemName)
        cv.put("quantity", quantity)
        cv.put("order_status", orderStatusId)

        return cv
    }
}
