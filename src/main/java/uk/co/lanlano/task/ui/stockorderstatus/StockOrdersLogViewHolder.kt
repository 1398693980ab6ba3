/*
 * Caches the date and status text views of one submission log row, which StockOrdersLogAdapter
 * fills on each bind.
 */
package uk.co.lanlano.task.ui.stockorderstatus

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R

class StockOrdersLogViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val date = view.findViewById<TextView>(R.id.date)
    val status = view.findViewById<TextView>(R.id.status)
}
