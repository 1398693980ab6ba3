/*
 * Pairs a list of stock records with meta; neither property is annotated, so each is matched by
 * its own name.
 */
package uk.co.lanlano.task.network.stock

data class StockResponse(
  val stocks: List<StockJson>,
  val meta: Meta,
)
