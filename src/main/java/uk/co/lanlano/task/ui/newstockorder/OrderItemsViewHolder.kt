/*
 * Looks up the row's child views once, when the holder is created, so binding does not search the
 * layout again. The root view is kept so the whole row can take clicks.
 */
package uk.co.lanlano.task.ui.newstockorder

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import uk.co.lanlano.task.R

class OrderItemsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val photo = view.findViewById<ImageView>(R.id.photo)
    val name = view.findViewById<TextView>(R.id.name)
    val description = view.findViewById<TextView>(R.id.description)
    val quantityButton = view.findViewById<Button>(R.id.quantitySelected)
    val checkBox = view.findViewById<CheckBox>(R.id.checkbox)
}
