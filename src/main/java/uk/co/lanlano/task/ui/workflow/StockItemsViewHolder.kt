/*
 * Looks up a stock row's name, serial, quarantine icon and contract views once, so each bind sets
 * them without repeated findViewById calls.
 */
package uk.co.lanlano.task.ui.workflow

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R

class StockItemsViewHolder(val view: View): RecyclerView.ViewHolder(view) {
    val name: TextView = view.findViewById(R.id.name)
    val serial: TextView = view.findViewById(R.id.serial)
    val quarantined: ImageView = view.findViewById(R.id.quarantined)
    val contract: TextView = view.findViewById(R.id.contract)
}
