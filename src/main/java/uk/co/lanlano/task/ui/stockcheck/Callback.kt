/*
 * Lets the stock check list report a delete tap by row position.
 */
package uk.co.lanlano.task.ui.stockcheck

interface Callback {
    fun onDelete(position: Int)
}
