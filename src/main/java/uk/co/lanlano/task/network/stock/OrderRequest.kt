/*
 * Body for updateOrder, sent to the server as order_status_id.
 */
package uk.co.lanlano.task.network.stock

import com.google.gson.annotations.SerializedName

data class OrderRequest(
        @SerializedName("order_status_id") val orderStatus: Int
)
