/*
 * Holds the body of a stock order for Gson, mapping each property to a snake_case JSON key, with
 * the ordered items nested as a list.
 */
package uk.co.lanlano.task.ui.ordercheckout

import com.google.gson.annotations.SerializedName

data class StockOrderRequest(
    @SerializedName("collection_date") val collectionDate: String,
    @SerializedName("contract_id") val contractId: Int,
    @SerializedName("instructions") var instructions: String,
    @SerializedName("order_status_id") val orderStatus: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("items") val items: List<OrderItem>
)
