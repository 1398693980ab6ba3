/*
 * Screen callbacks for showing van stock search results and messages.
 */
package uk.co.lanlano.task.ui.vanstock

import uk.co.lanlano.task.database.model.Stock

interface VanStockView {

    fun setStock(items: List<Stock>)

    fun showMessage(message: String)
}
