/*
 * JSON body that pairs one user_id with a list of stock serials.
 */
package uk.co.lanlano.task.network.stock

import com.google.gson.annotations.SerializedName

data class StockTransfer(
  @SerializedName("user_id") val userId: Int,
  @SerializedName("serials") val serials: List<String>,
)
