/*
 * Gson-mapped form of one stock order, holding its reference, status and container.
 */
package uk.co.lanlano.task.network.stock

import com.google.gson.annotations.SerializedName

/**
 * The key contract_id is read into locationId and updated_at into date.
 */
data class StockOrderJson(
  @SerializedName("id") val id: Int,
  @SerializedName("contract_id") val locationId: Int,
  @SerializedName("reference") val reference: String,
  @SerializedName("updated_at") val date: String,
  @SerializedName("order_status_id") val status: Int,
  @SerializedName("container_id") val containerId: Int,
)
