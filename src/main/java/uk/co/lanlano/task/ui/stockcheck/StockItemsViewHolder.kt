/*
 * Looks up the count, delete button and serial views once per inflated row, so StockCheckAdapter
 * can set them on each bind without searching again.
 */
package uk.co.lanlano.task.ui.stockcheck

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R

class StockItemsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val count = view.findViewById<TextView>(R.id.count)
    val delete = view.findViewById<ImageButton>(R.id.delete)
    val serial = view.findViewById<TextView>(R.id.serial)
}
