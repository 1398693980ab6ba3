/*
 * Holds one request record that Gson reads from JSON by annotated key names.
 */
package uk.co.lanlano.task.network.s2

import com.google.gson.annotations.SerializedName

/**
 * The status_id key fills status, while the status key fills statusDescription.
 */
data class S2RequestJson(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: Int,
    @SerializedName("type_description") val typeDescription: String,
    @SerializedName("status_id") val status: Int,
    @SerializedName("status") val statusDescription: String
)
