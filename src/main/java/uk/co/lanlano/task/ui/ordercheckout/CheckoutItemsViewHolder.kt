/*
 * Holds the name and quantity text views, looked up once per inflated row, for both the header and
 * item layouts.
 */
package uk.co.lanlano.task.ui.ordercheckout

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R

class CheckoutItemsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    val name = view.findViewById<TextView>(R.id.name)
    val quantity = view.findViewById<TextView>(R.id.quantity)

}
