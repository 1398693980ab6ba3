/*
 * Binds a fixed list of Stock records to a RecyclerView, one list_item_stock_item row per record,
 * with StockItemsViewHolder holding each row's views.
 */
package uk.co.lanlano.task.ui.workflow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R
import uk.co.lanlano.task.database.model.Stock

class StockAdapter(private val stock: List<Stock>) : RecyclerView.Adapter<StockItemsViewHolder>() {
    override fun getItemCount(): Int {
        return stock.size
    }

    override fun onBindViewHolder(holder: StockItemsViewHolder, position: Int) {
        val item = stock[position]

        holder.name.text = item.itemName
        holder.serial.text = item.serial
        // Both branches set visibility because a recycled holder keeps the previous row's state.
        // Status 18 shows the quarantined icon and any other status hides it.
        if(item.status == 18) {
            holder.quarantined.visibility = View.VISIBLE
        } else {
            holder.quarantined.visibility = View.GONE
        }
        holder.contract.text = item.contractName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockItemsViewHolder {
        return StockItemsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_stock_item, parent, false))
    }
}
