/*
 * Caches the views of one request row, so an adapter can set its name and status, wire up the send
 * button and toggle the completed, commissioning and failed icons without looking the views up
 * again.
 */
package uk.co.lanlano.task.ui.smets2

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R

class RequestsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val name = view.findViewById<TextView>(R.id.request)
    val status = view.findViewById<TextView>(R.id.status)
    val send = view.findViewById<ImageButton>(R.id.send)
    val completed = view.findViewById<ImageView>(R.id.completed)
    val commissioning = view.findViewById<ImageView>(R.id.commissioning)
    val failed = view.findViewById<ImageView>(R.id.failed)
}
