/*
 * Gson model of a user list page, with the users under "data" and the pagination under "meta".
 */
package uk.co.lanlano.task.network.task

import com.google.gson.annotations.SerializedName

data class SimpleUserJsonData(
    @SerializedName("data")
    val simpleUsers: ArrayList<SimpleUserJson>,

    @SerializedName("meta")
    val meta: Meta
)
