/*
 * One order line as Gson writes it, with the snake_case JSON keys set by @SerializedName.
 */
package uk.co.lanlano.task.ui.ordercheckout

import com.google.gson.annotations.SerializedName

data class OrderItem(
    @SerializedName("item_id")
    val itemId: Int,
    @SerializedName("qty")
    val quantity: Int,
    @SerializedName("contract_id")
    val contractId: Int,
    @SerializedName("item_name")
    val name: String
)
