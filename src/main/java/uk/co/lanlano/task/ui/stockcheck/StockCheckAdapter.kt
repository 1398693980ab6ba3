/*
 * Shows a fixed list of stock items as numbered rows, each inflated from the stock check item
 * layout and bound to a StockItemsViewHolder. A tap on a row's delete button passes that row's
 * position to the Callback.
 */
package uk.co.lanlano.task.ui.stockcheck

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R

class StockCheckAdapter(private val stockItems: List<StockItem>, private val callback: Callback) :
    RecyclerView.Adapter<StockItemsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockItemsViewHolder {
        return StockItemsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_stock_check_item, parent, false)
        )
    }

    override fun getItemCount() = stockItems.size

    override fun onBindViewHolder(holder: StockItemsViewHolder, position: Int) {
        val stockItem = stockItems[position]
        // Numbering is 1-based, so position 0 reads "1  - ".
        holder.count.text = String.format("%s  - ", (position + 1).toString())
        holder.serial.text = stockItem.serial
        holder.delete.setOnClickListener { callback.onDelete(position) }
    }
}
