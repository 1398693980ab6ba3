/*
 * Gson wrapper that unwraps the "data" array into RotasJson day entries.
 */
package uk.co.lanlano.task.network.task

import com.google.gson.annotations.SerializedName

data class RotaData(
    @SerializedName("data")
    val rotasJson: List<RotasJson>
)
