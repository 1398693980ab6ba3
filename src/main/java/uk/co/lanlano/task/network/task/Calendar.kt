/*
 * Gson model for one calendar day, holding its weekend flag as an Int.
 */
package uk.co.lanlano.task.network.task

import com.google.gson.annotations.SerializedName

data class Calendar(
    @SerializedName("date")
    val date: String,

    @SerializedName("is_weekend")
    val isWeekend: Int,
)
