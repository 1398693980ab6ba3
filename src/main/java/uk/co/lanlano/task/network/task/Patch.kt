/*
 * Gson model for the patch of a rota entry, reduced to its name.
 */
package uk.co.lanlano.task.network.task

import com.google.gson.annotations.SerializedName

data class Patch(
    @SerializedName("name")
    val name: String
)
