/*
 * Gson model of one contract, read from the id, name and shared keys.
 */
package uk.co.lanlano.task.network.stock

import com.google.gson.annotations.SerializedName

data class Contract(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("shared") val shared: Boolean
)
