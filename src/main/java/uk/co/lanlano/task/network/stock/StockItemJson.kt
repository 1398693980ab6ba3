/*
 * Gson model of one stock item, as listed in StockItemsResponse.
 */
package uk.co.lanlano.task.network.stock

import com.google.gson.annotations.SerializedName

/**
 * The contracts key holds a Contracts wrapper, so the list sits at data.contracts.
 */
data class StockItemJson(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("description") val description: String,
        @SerializedName("item_use") val itemUsage: String,
        @SerializedName("image_url") val imageUrl: String,
        @SerializedName("sequence") val sequence: Int,
        @SerializedName("contracts") val data: Contracts,
        @SerializedName("increments") val increments: Array<String>
)
