/*
 * Shows checkout rows in a RecyclerView, where contract header rows and stock-item rows share one
 * list. A row whose quantity is -1 is a header, as built by OrderCheckoutPresenterImpl's divider
 * step. The view type picks the layout, and binding writes the contract name for a header or the
 * item name and quantity for an item.
 */
package uk.co.lanlano.task.ui.ordercheckout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R
import uk.co.lanlano.task.database.model.CatalogItem

class CheckoutItemsAdapter(private val orderItems: List<CatalogItem>) : RecyclerView.Adapter<CheckoutItemsViewHolder>() {

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_STOCK_ITEM = 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (orderItems[position].quantity == -1) {
            TYPE_HEADER
        } else {
            TYPE_STOCK_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckoutItemsViewHolder {
        var vh: CheckoutItemsViewHolder
        // Any type other than a stock item gets the header layout, and both layouts share one
        // holder class.
        if (viewType != TYPE_STOCK_ITEM) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_checkout_header, parent, false)
            vh = CheckoutItemsViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_checkout_item, parent, false)
            vh = CheckoutItemsViewHolder(view)
        }

        return vh
    }

    override fun getItemCount(): Int {
        return orderItems.size
    }

    override fun onBindViewHolder(holder: CheckoutItemsViewHolder, position: Int) {
        val item = orderItems[position]
        if (getItemViewType(position) == TYPE_STOCK_ITEM) {
            holder.name.text = item.itemName
            // The quantity is turned into a string so setText does not read the int as a resource
            // id.
            holder.quantity.text = "${item.quantity}"
        } else {
            holder.name.text = item.contractName
        }
    }
}
