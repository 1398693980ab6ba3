/*
 * Screen that receives the order list and shows short text messages.
 */
package uk.co.lanlano.task.ui.yourorders

import uk.co.lanlano.task.database.model.StockOrder

interface StockOrdersView {

    fun setOrders(orders: List<StockOrder>)

    fun showMessage(message: String)
}
