/*
 * Caches the reference, date and action button of an order row, looked up once when the holder is
 * created.
 */
package uk.co.lanlano.task.ui.yourorders

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R

class StockOrderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val ref = view.findViewById<TextView>(R.id.orderRef)
    val date = view.findViewById<TextView>(R.id.date)
    val action = view.findViewById<Button>(R.id.action)
}
