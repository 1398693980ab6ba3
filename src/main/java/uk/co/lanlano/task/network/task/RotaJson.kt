/*
 * Gson model of one rota entry, joining a calendar day, a schedule type and a patch that may be
 * null.
 */
package uk.co.lanlano.task.network.task

import com.google.gson.annotations.SerializedName

data class RotaJson(
    @SerializedName("calendar")
    val calendar: Calendar,

    @SerializedName("scheduletype")
    val scheduleType: ScheduleType,

    @SerializedName("patch")
    val patch: Patch?
)
