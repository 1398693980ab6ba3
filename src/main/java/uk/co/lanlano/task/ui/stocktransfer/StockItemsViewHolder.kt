/*
 * Finds the count, serial and delete views of one transfer row once, so StockTransferAdapter can
 * reuse them whenever the row is rebound.
 */
package uk.co.lanlano.task.ui.stocktransfer

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R

class StockItemsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val count = view.findViewById<TextView>(R.id.count)
    val serial = view.findViewById<TextView>(R.id.serial)
    val delete = view.findViewById<ImageButton>(R.id.delete)
}
