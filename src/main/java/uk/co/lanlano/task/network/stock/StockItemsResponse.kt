/*
 * One page of getStockItems results, keyed by the Kotlin field names.
 */
package uk.co.lanlano.task.network.stock

data class StockItemsResponse(
        val items: List<StockItemJson>,
        val meta: Meta
)
