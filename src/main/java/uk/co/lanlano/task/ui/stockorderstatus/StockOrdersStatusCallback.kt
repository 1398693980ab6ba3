/*
 * Receives a tapped submission's id and timestamp from the order log list.
 */
package uk.co.lanlano.task.ui.stockorderstatus

interface StockOrdersStatusCallback {
    fun onOrderClicked(id:Int, submissionDate:String)
}
