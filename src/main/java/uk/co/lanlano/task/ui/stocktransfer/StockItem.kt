/*
 * Holds one transfer item's serial, and equality and hashing compare the serial only.
 */
package uk.co.lanlano.task.ui.stocktransfer

data class StockItem(val serial: String)
