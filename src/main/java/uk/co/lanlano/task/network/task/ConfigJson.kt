/*
 * Gson wrapper that unwraps the "data" array into a list of Config objects.
 */
package uk.co.lanlano.task.network.task

import com.google.gson.annotations.SerializedName
import uk.co.lanlano.task.network.task.model.Config

data class ConfigJson(
    @SerializedName("data")
    val configs: List<Config>
)
