/*
 * Represents one day of a rota that is read from a database cursor and written back as
 * ContentValues. Builder reads every column as soon as it is constructed, including the schedules
 * column, which Gson parses from a JSON array into the shift list. build passes those values to
 * the private constructor. The companion build runs an extra block on the Builder before building
 * it. toContentValues serialises shifts back to JSON using the same List<Shift> type.
 */
package uk.co.lanlano.task.database.model

import android.content.ContentValues
import android.database.Cursor

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import uk.co.lanlano.task.database.Util.Db

data class Rota(val date: String,
                val day: String,
                val month: String,
                val weekDay: String,
                val isWeekend: Boolean,
                val showPatch: Boolean,
                val shifts: List<Shift>): DbModel {

    private val gson = GsonBuilder().create()
    /**
     * The TypeToken keeps the generic List<Shift> type, so Gson knows the element type instead of
     * seeing an erased List.
     */
    private val listType = object : TypeToken<List<Shift>>(){}.type

    private constructor(builder: Builder) : this(builder.date,
            builder.day,
            builder.month,
            builder.weekDay,
            builder.isWeekend,
            builder.showPatch,
            builder.schedules)

    class Builder(val cursor: Cursor, val gson: Gson) {

        private val listType = object : TypeToken<List<Shift>>(){}.type
        val date: String = Db.getString(cursor, "date")
        val day: String = Db.getString(cursor, "day")
        val month: String = Db.getString(cursor, "month")
        val weekDay: String = Db.getString(cursor, "week_day")
        val isWeekend = Db.getBoolean(cursor, "is_weekend")
        val showPatch = Db.getBoolean(cursor, "show_patch")
        val scheduleString = Db.getString(cursor, "schedules")

        // Shifts are stored as a JSON array in a single column
        val schedules = gson.fromJson<List<Shift>>(scheduleString, listType)

        fun build(): Rota {
            return Rota(this)
        }
    }

    override fun toContentValues(): ContentValues {
        val cv = ContentValues()

        cv.put("date", date)
        cv.put("day", day)
        cv.put("month", month)
        cv.put("week_day", weekDay)
        cv.put("is_weekend", isWeekend)
        cv.put("show_patch", showPatch)
        cv.put("schedules", gson.toJson(shifts, listType))

        return cv
    }

    companion object {
        inline fun build(cursor: Cursor, gson: Gson, block: Builder.() -> Unit): Rota {
            return Rota.Builder(cursor, gson).apply(block).build()
        }
    }

}
