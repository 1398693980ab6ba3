/*
 * Gson model for a response's "meta" object, which holds only its pagination.
 */
package uk.co.lanlano.task.network.task

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("pagination")
    val pagination: Pagination
)
