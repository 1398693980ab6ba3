/*
 * Receives the number a user tapped in OrderQuantityAdapter.
 */
package uk.co.lanlano.task.ui.newstockorder

interface QuantityAdapterCallback {
    fun onQuantitySelected(quantity: Int)
}
