/*
 * Presenter for the order list that adds acceptance of an order by id.
 */
package uk.co.lanlano.task.ui.yourorders

import uk.co.lanlano.task.base.BasePresenter

interface StockOrdersPresenter: BasePresenter {

    fun acceptOrder(orderId: Int)
}
