/*
 * Shows one RecyclerView row per Rota day, filling up to two shift slots from that day's shifts.
 * onCreateViewHolder resolves the row colours into fields that onBindViewHolder reads, so binding
 * relies on a holder having been created first, which RecyclerView does. setSchedule1 and
 * setSchedule2 apply the same rules to shift index 0 and shift index 1.
 */
package uk.co.lanlano.task.ui.rota

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import uk.co.lanlano.task.R
import uk.co.lanlano.task.database.model.Rota

class RotaAdapter(private val scheduleDays: List<Rota>) : RecyclerView.Adapter<RotaViewHolder>() {

    /**
     * Both colours stay 0 until the first onCreateViewHolder call resolves them from resources.
     * Each later creation overwrites them with the same values.
     */
    var weekendColor = 0
    var white = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RotaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_rota, parent, false)
        weekendColor = ContextCompat.getColor(parent.context, R.color.grey_100)
        white = ContextCompat.getColor(parent.context, R.color.white)
        return RotaViewHolder(view)
    }

    override fun getItemCount(): Int {
        return scheduleDays.size
    }

    override fun onBindViewHolder(holder: RotaViewHolder, position: Int) {
        val scheduleDay = scheduleDays[position]
        // The layout depends on the shift count. A count of 1 shows only the first slot, and 2
        // shows both slots with a divider. Any other count, such as 0 or 3, hides both slots. Only
        // this last branch shades weekends, so days with 1 or 2 shifts are always white.
        when (scheduleDay.shifts.size) {
            1 -> {
                // Each branch sets every visibility and the background, because holders are
                // recycled and would otherwise keep the state of a previously bound day.
                holder.schedule1.visibility = View.VISIBLE
                holder.schedule2.visibility = View.GONE
                setSchedule1(holder, scheduleDay)
                holder.scheduleDivider.visibility = View.GONE
                holder.view.setBackgroundColor(white)
            }
            2 -> {
                holder.schedule1.visibility = View.VISIBLE
                holder.schedule2.visibility = View.VISIBLE
                setSchedule1(holder, scheduleDay)
                setSchedule2(holder, scheduleDay)
                holder.scheduleDivider.visibility = View.VISIBLE
                holder.view.setBackgroundColor(white)
            }
            else -> {
                holder.schedule1.visibility = View.GONE
                holder.schedule2.visibility = View.GONE
                holder.scheduleDivider.visibility = View.GONE
                if (scheduleDay.isWeekend) {
                    holder.view.setBackgroundColor(weekendColor)
                } else {
                    holder.view.setBackgroundColor(white)
                }
            }
        }
        holder.dayOfMonth.text = scheduleDay.day
        holder.month.text = scheduleDay.month
        holder.dayOfWeek.text = scheduleDay.weekDay
    }

    /**
     * Set the first schedule
     * @param holder the ViewHolder to update
     * @param scheduleDay the schedule to show
     */
    private fun setSchedule1(holder: RotaViewHolder, scheduleDay: Rota) {
        val schedule = scheduleDay.shifts[0]
        holder.scheduleName1.text = schedule.name
        // Color.parseColor throws IllegalArgumentException when the string is not in a recognised
        // colour format, so each shift's color must be parseable.
        holder.divider1.setBackgroundColor(Color.parseColor(schedule.color))
        holder.patch1.text = schedule.patch.toString()
        // The label is hidden with INVISIBLE rather than GONE, so the slot keeps its size. It
        // shows only for a non-empty patch on a non-absence shift, on a day whose showPatch is
        // true.
        if (schedule.patch == null || schedule.patch.isEmpty() ||
            schedule.isAbsence || !scheduleDay.showPatch
        ) {
            holder.patch1.visibility = View.INVISIBLE
        } else {
            holder.patch1.visibility = View.VISIBLE
        }
    }

    /**
     * Set the second schedule
     * @param holder the ViewHolder to update
     * @param scheduleDay the schedule to show
     */
    private fun setSchedule2(holder: RotaViewHolder, scheduleDay: Rota) {
        // This is reached only from the 2-shift branch, so index 1 exists.
        val schedule = scheduleDay.shifts[1]
        holder.scheduleName2.text = schedule.name
        holder.divider2.setBackgroundColor(Color.parseColor(schedule.color))
        holder.patch2.text = schedule.patch.toString()
        if (schedule.patch == null || schedule.patch.isEmpty() ||
            schedule.isAbsence || !scheduleDay.showPatch
        ) {
            holder.patch2.visibility = View.INVISIBLE
        } else {
            holder.patch2.visibility = View.VISIBLE
        }
    }
}
