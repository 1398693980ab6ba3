/*
 * Callbacks that show contracts, messages, a resume-order dialog and the order's item count.
 */
package uk.co.lanlano.task.ui.newstockorder

import uk.co.lanlano.task.database.model.UserContract

interface StockOrderView {
    fun setContracts(contracts: ArrayList<UserContract>)
    fun showMessage(message: String)
    fun showResumeOrderDialog()
    fun setOrderItemsCount(count: Int)
}
