/*
 * Lists order items by name and quantity. It keeps its own mutable copy of the items, which
 * setOrderItems replaces wholesale before redrawing every row.
 */
package uk.co.lanlano.task.ui.stockorderstatus

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R
import uk.co.lanlano.task.ui.ordercheckout.OrderItem

class OrderDetailsAdapter : RecyclerView.Adapter<OrderDetailsVH>() {

    private val orderItemList = mutableListOf<OrderItem>()

    /**
     * Returns the internal list itself, so a caller's changes alter the shown data without any
     * redraw notice.
     */
    fun getOrderItems() = orderItemList

    fun setOrderItems(items: List<OrderItem>) {
        // Clearing and then copying means a later change to the passed list does not reach the
        // adapter, and notifyDataSetChanged then redraws all rows.
        orderItemList.clear()
        orderItemList.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderDetailsVH {
        return OrderDetailsVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_ordered_item,
                parent, false
            )
        )
    }

    override fun getItemCount() = orderItemList.size

    override fun onBindViewHolder(holder: OrderDetailsVH, position: Int) {
        orderItemList[position].let { item ->
            holder.name.text = item.name
            holder.quantity.text = item.quantity.toString()
        }
    }
}
