/*
 * Holds a user's id, with the contracts object read into the property data.
 */
package uk.co.lanlano.task.network.stock

import com.google.gson.annotations.SerializedName

data class StockUserJson(
  @SerializedName("id") val id: Int,
  @SerializedName("contracts") val data: Contracts,
)
