/*
 * Caches the single quantity TextView of a row in the quantity list.
 */
package uk.co.lanlano.task.ui.newstockorder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import uk.co.lanlano.task.R

class OrderQuantityViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val quantityView = view.findViewById<TextView>(R.id.quantity)
}
