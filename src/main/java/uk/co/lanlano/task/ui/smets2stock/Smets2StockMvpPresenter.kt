/*
 * Presenter contract for the SMETS2 stock screen: fetch stock and create requests.
 */
package uk.co.lanlano.task.ui.smets2stock

import uk.co.lanlano.task.base.BasePresenter

interface Smets2StockMvpPresenter : BasePresenter {

    fun getStock(serial: String)
    fun createServiceRequests()

}
