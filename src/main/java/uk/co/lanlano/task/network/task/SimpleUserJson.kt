/*
 * Gson model for a user, reduced to an id and a name.
 */
package uk.co.lanlano.task.network.task

import com.google.gson.annotations.SerializedName

data class SimpleUserJson(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String
)
