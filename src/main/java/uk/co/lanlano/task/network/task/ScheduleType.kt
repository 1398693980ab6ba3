/*
 * Gson model of a schedule type, where isAbsence is an Int flag and color holds the "hex_colour"
 * string.
 */
package uk.co.lanlano.task.network.task

import com.google.gson.annotations.SerializedName

data class ScheduleType(
    @SerializedName("name")
    val name: String,

    @SerializedName("smets_id")
    val smetsId: Int,

    @SerializedName("is_absence")
    val isAbsence: Int,

    @SerializedName("hex_colour")
    val color: String
)
