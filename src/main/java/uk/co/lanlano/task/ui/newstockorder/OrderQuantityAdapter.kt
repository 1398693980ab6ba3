/*
 * Lists quantity choices as text rows and reports the chosen one as an Int through
 * QuantityAdapterCallback.
 */
package uk.co.lanlano.task.ui.newstockorder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import uk.co.lanlano.task.R

class OrderQuantityAdapter(
        private val quantities: List<String>,
        private val callback: QuantityAdapterCallback): RecyclerView.Adapter<OrderQuantityViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderQuantityViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_item_order_quantity, parent, false)
        return OrderQuantityViewHolder(view)
    }

    override fun getItemCount(): Int = quantities.size

    override fun onBindViewHolder(holder: OrderQuantityViewHolder, position: Int) {
        val quantity = quantities[position]
        holder.quantityView.text = quantity

        holder.quantityView.setOnClickListener {
            // The value is read back from the tapped view's text, so every entry in quantities
            // must be an integer string such as "12", or toInt throws.
            callback.onQuantitySelected((it as TextView).text.toString().toInt())
        }
    }
}
