/*
 * Lets the presenter show the checkout rows and report that the order was confirmed.
 */
package uk.co.lanlano.task.ui.ordercheckout

import uk.co.lanlano.task.database.model.CatalogItem

interface OrderCheckoutView {

    fun setItems(orderItems: List<CatalogItem>)
    fun confirm()

}
