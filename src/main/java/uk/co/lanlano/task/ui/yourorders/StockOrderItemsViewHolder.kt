/*
 * Caches the name and serial text views of an order item row so binding skips repeated lookups.
 */
package uk.co.lanlano.task.ui.yourorders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R

class StockOrderItemsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val name = view.findViewById<TextView>(R.id.name)
    val serial = view.findViewById<TextView>(R.id.serial)
}
