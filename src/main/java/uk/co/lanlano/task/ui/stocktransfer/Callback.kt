/*
 * Lets the stock transfer list ask to delete a tapped item itself.
 */
package uk.co.lanlano.task.ui.stocktransfer

interface Callback {
    fun onDelete(item: StockItem)
}
