/*
 * Screen callbacks that the transfer presenter drives: users, serials, messages and submission
 * success.
 */
package uk.co.lanlano.task.ui.stocktransfer

import uk.co.lanlano.task.database.model.SimpleUser

interface StockTransferView {

    fun setUsers(users: List<SimpleUser>)

    fun setSerials(serials: List<StockItem>)

    fun showMessage(message: String)

    fun onTransferSubmitted()
}
