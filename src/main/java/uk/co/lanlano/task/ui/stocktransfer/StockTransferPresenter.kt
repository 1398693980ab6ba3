/*
 * Declares the stock transfer screen's presenter actions: add, remove, transfer stock.
 */
package uk.co.lanlano.task.ui.stocktransfer

import uk.co.lanlano.task.base.BasePresenter

interface StockTransferPresenter:BasePresenter {

    fun addSerial(serial: String)

    fun transferStock(userId:Int)

    fun removeSerial(item: StockItem)
}
