/*
 * Gson-mapped form of one stock record, with its item type and contract read as nested objects.
 */
package uk.co.lanlano.task.network.stock

import com.google.gson.annotations.SerializedName

/**
 * Several properties differ from their JSON keys, such as qty to quantity and status_id to status,
 * so the annotations must stay when renaming.
 */
data class StockJson(
  @SerializedName("id") val id: Int,
  @SerializedName("serial") val serial: String?,
  @SerializedName("item_id") val itemId: Int,
  @SerializedName("guid") val guid: String,
  @SerializedName("gpf_guid") val gpfGuid: String,
  @SerializedName("installCode") val installCode: String,
  @SerializedName("dispatch_date") val dispatchDate: String,
  @SerializedName("qty") val quantity: Int,
  @SerializedName("status_id") val status: Int,
  @SerializedName("item") val item: StockItemTypeJson,
  @SerializedName("contract") val contract: Contract,
)
