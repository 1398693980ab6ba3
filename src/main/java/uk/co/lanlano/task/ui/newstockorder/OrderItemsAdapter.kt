/*
 * Binds a fixed list of catalog items into rows that each show a photo, name, description and
 * quantity button. Images load through Picasso, with a placeholder when the item has no URL or
 * loading fails. Taps on the quantity button and on the row go to Callback, which the owner uses
 * to open a quantity picker or show the item.
 */
package uk.co.lanlano.task.ui.newstockorder

import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import uk.co.lanlano.task.R
import uk.co.lanlano.task.database.model.CatalogItem

class OrderItemsAdapter(
        private val stockItems: List<CatalogItem>,
        private val picasso: Picasso,
        private val callback: Callback): RecyclerView.Adapter<OrderItemsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_item_order_item, parent, false)
        return OrderItemsViewHolder(view)
    }

    override fun getItemCount() = stockItems.size

    override fun onBindViewHolder(holder: OrderItemsViewHolder, position: Int) {
        val stockItem = stockItems[position]

        val imageUrl = stockItem.imageUrl
        // A null or empty URL skips the network load and shows the placeholder directly.
        if(imageUrl != null && imageUrl.isNotEmpty()) {
            picasso.load(Uri.parse(imageUrl))
                    .error(R.drawable.placeholder)
                    .fit()
                    .centerCrop()
                    .into(holder.photo)
        } else {
            picasso.load(R.drawable.placeholder)
                    .fit()
                    .centerCrop()
                    .into(holder.photo)
        }

        holder.name.text = stockItem.itemName
        holder.description.text = stockItem.description

        // Listeners are set on every bind because holders are reused for other positions; each
        // lambda captures the item for this position.
        holder.quantityButton.setOnClickListener {
            callback.showQuantityDialog(stockItem)
        }
        holder.quantityButton.text = stockItem.quantity.toString()
        // A zero quantity gets a different text colour from nonzero quantities, which sets apart
        // items not yet ordered.
        if(stockItem.quantity == 0) {
            holder.quantityButton.setTextColor(Color.parseColor("#cccccc"))
        } else {
            holder.quantityButton.setTextColor(Color.parseColor("#333333"))
        }

        holder.view.setOnClickListener {
            callback.onItemClicked(stockItem, holder.view)
        }
    }
}
