/*
 * Caches the views of one rota row, looking each one up by id once when the holder is built, so
 * RotaAdapter can bind without repeated searches. The numbered fields form parallel sets for the
 * first and second shift slots, with scheduleDivider between them and the date labels shared by
 * both.
 */
package uk.co.lanlano.task.ui.rota

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import uk.co.lanlano.task.R

class RotaViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    val month = view.findViewById<TextView>(R.id.month)
    val dayOfMonth = view.findViewById<TextView>(R.id.dayOfMonth)
    val dayOfWeek = view.findViewById<TextView>(R.id.dayOfWeek)
    val divider1 = view.findViewById<View>(R.id.divider1)
    val schedule1 = view.findViewById<ViewGroup>(R.id.schedule1)
    val scheduleName1 = view.findViewById<TextView>(R.id.scheduleName1)
    val patch1 = view.findViewById<TextView>(R.id.patch1)
    val scheduleDivider = view.findViewById<View>(R.id.scheduleDivider)
    val divider2 = view.findViewById<View>(R.id.divider2)
    val schedule2 = view.findViewById<ViewGroup>(R.id.schedule2)
    val scheduleName2 = view.findViewById<TextView>(R.id.scheduleName2)
    val patch2 = view.findViewById<TextView>(R.id.patch2)
}
