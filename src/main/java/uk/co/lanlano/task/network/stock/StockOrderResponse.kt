/*
 * Wraps the order list that the JSON holds under the byboxorders key.
 */
package uk.co.lanlano.task.network.stock

import com.google.gson.annotations.SerializedName

data class StockOrderResponse(
  @SerializedName("byboxorders") val orders: List<StockOrderJson>,
)
