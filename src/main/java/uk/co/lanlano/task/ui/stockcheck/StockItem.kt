/*
 * Holds one stock item's serial, and equality and hashing go by the serial alone.
 */
package uk.co.lanlano.task.ui.stockcheck

data class StockItem(val serial: String)
