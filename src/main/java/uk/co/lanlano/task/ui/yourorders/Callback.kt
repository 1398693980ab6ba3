/*
 * Receives the order whose items a list row asks to show.
 */
package uk.co.lanlano.task.ui.yourorders

import uk.co.lanlano.task.database.model.StockOrder

interface Callback {
    fun viewOrderItems(order: StockOrder)
}
