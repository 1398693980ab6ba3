/*
 * Binds orders to rows that show the reference, the date and an action button; every button click
 * passes its order to the callback.
 */
package uk.co.lanlano.task.ui.yourorders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R
import uk.co.lanlano.task.database.model.StockOrder

class StockOrdersAdapter(
    private val orders: List<StockOrder>,
    val callback: Callback
) :
    RecyclerView.Adapter<StockOrderViewHolder>() {

    override fun onBindViewHolder(holder: StockOrderViewHolder, position: Int) {
        val order = orders[position]
        holder.ref.text = "Reference: " + order.reference
        // Shows only the first ten characters of the date; a date string shorter than ten
        // characters throws here.
        holder.date.text = "Date: " + order.date.substring(0, 10)

        // Status 3 labels the button Accept and any other status labels it View; both branches set
        // a listener that only calls viewOrderItems, so no acceptance happens in the adapter.
        if (order.status == 3) {
            holder.action.text ="Accept"
            holder.action.setOnClickListener{
                callback.viewOrderItems(order)
            }
        } else {
            holder.action.text = "View"
            holder.action.setOnClickListener{
                callback.viewOrderItems(order)
            }
        }
    }

    override fun getItemCount(): Int = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockOrderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_stock_order, parent, false)
        return StockOrderViewHolder(view)
    }
}
