/*
 * Checkout presenter contract that adds confirming the order with the user's instructions.
 */
package uk.co.lanlano.task.ui.ordercheckout

import uk.co.lanlano.task.base.BasePresenter

interface OrderCheckoutPresenter : BasePresenter {

    fun confirm(instructions: String)
}
