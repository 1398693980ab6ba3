/*
 * Gson model of an item type, mapping class_id and wan_technology to Kotlin names.
 */
package uk.co.lanlano.task.network.stock

import com.google.gson.annotations.SerializedName

data class StockItemTypeJson(
        @SerializedName("name") val name: String,
        @SerializedName("class_id") val itemClass: Int,
        @SerializedName("wan_technology") val wanTechnology: String
)
