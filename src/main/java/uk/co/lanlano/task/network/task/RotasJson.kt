/*
 * Gson model for one day of rota data: its date, day, month, weekday and weekend flag, plus the
 * RotaJson entries listed under "rota".
 */
package uk.co.lanlano.task.network.task

import com.google.gson.annotations.SerializedName

data class RotasJson(
    @SerializedName("rota")
    val rotas: List<RotaJson>,

    @SerializedName("date")
    val date: String,

    @SerializedName("day")
    val day: String,

    @SerializedName("month")
    val month: String,

    @SerializedName("is_weekend")
    val isWeekend: Int,

    @SerializedName("day_of_week")
    val weekDay: String
)
