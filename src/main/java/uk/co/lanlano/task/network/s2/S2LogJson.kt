/*
 * Holds one log entry that Gson reads from JSON by annotated key names.
 */
package uk.co.lanlano.task.network.s2

import com.google.gson.annotations.SerializedName

/**
 * The JSON key updated_at fills timestamp, and success is read as an integer.
 */
data class S2LogJson(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: Int,
    @SerializedName("type_description") val typeDescription: String,
    @SerializedName("message") val message: String,
    @SerializedName("success") val success: Int,
    @SerializedName("updated_at") val timestamp: String
)
