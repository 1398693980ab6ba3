/*
 * Binds a fixed list of order items to RecyclerView rows. It inflates one item layout per row, and
 * each row shows the item's name plus either its serial or its quantity.
 */
package uk.co.lanlano.task.ui.yourorders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R
import uk.co.lanlano.task.database.model.StockOrderItem

class StockOrderItemsAdapter(private val orderItems: List<StockOrderItem>) :
    RecyclerView.Adapter<StockOrderItemsViewHolder>() {

    override fun getItemCount(): Int = orderItems.size

    override fun onBindViewHolder(holder: StockOrderItemsViewHolder, position: Int) {
        val item = orderItems[position]
        holder.name.text = item.itemName
        // An empty serial falls back to the quantity, so an item with serial "" and quantity 5
        // shows "Quantity: 5"; any other serial is shown as it is.
        holder.serial.text = if (item.serial == "") {
            "Quantity: " + item.quantity
        } else {
            item.serial
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockOrderItemsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_stock_order_item, parent, false)
        return StockOrderItemsViewHolder(view)
    }
}
