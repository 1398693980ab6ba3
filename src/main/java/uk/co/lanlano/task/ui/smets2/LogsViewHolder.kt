/*
 * Holds a row view and looks up its timestamp, type and message TextViews once, so each bind
 * reuses them.
 */
package uk.co.lanlano.task.ui.smets2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R

class LogsViewHolder( val view: View ) : RecyclerView.ViewHolder( view ) {

    val timestamp: TextView = view.findViewById(R.id.timestamp)
    val type: TextView = view.findViewById(R.id.type)
    val message: TextView = view.findViewById(R.id.message)

}
