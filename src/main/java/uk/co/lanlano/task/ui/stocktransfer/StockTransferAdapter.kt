/*
 * Shows a fixed list of transfer items as numbered rows from the transfer item layout. The delete
 * button hands the bound StockItem, not its position, to the Callback.
 */
package uk.co.lanlano.task.ui.stocktransfer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R

class StockTransferAdapter(private val stockItems: List<StockItem>, private val callback: Callback) :
    RecyclerView.Adapter<StockItemsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockItemsViewHolder {
        return StockItemsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_stock_transfer_item, parent, false)
        )
    }

    override fun getItemCount() = stockItems.size

    override fun onBindViewHolder(holder: StockItemsViewHolder, position: Int) {
        val stockItem = stockItems[position]
        holder.count.text = String.format("%s  - ", (position + 1).toString())
        holder.serial.text = stockItem.serial
        // The listener captures the item itself, so it still names the right item if positions
        // change before a rebind.
        holder.delete.setOnClickListener { callback.onDelete(stockItem) }
    }
}
