/*
 * Caches the name and quantity text views of one ordered-item row for OrderDetailsAdapter to fill
 * on bind.
 */
package uk.co.lanlano.task.ui.stockorderstatus

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R

class OrderDetailsVH(val view: View) : RecyclerView.ViewHolder(view) {
    val name = view.findViewById<TextView>(R.id.name)
    val quantity = view.findViewById<TextView>(R.id.quantity)
}
