/*
 * Plain event class carrying a single message string.
 */
package uk.co.lanlano.task.event

class GetStockItemEvent(val message: String)
