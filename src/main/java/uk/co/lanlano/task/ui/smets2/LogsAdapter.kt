/*
 * Shows Smets2Log entries in a RecyclerView list. setLogs replaces the held copy and redraws every
 * row. Each row shows part of the timestamp, the type description and the message, coloured by
 * success.
 */
package uk.co.lanlano.task.ui.smets2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R
import uk.co.lanlano.task.database.model.Smets2Log

class LogsAdapter : RecyclerView.Adapter<LogsViewHolder>() {


    private var red = 0
    private var grey = 0

    private val logs: ArrayList<Smets2Log> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogsViewHolder {

        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.list_item_smets2_log, parent, false)

        // Colours are resolved here because a Context comes from the parent; binding always
        // follows a create, so they are set before use.
        red = ContextCompat.getColor(parent.context, R.color.red_500)
        grey = ContextCompat.getColor(parent.context, R.color.grey_700)

        return LogsViewHolder(view)

    }

    override fun getItemCount(): Int = logs.size

    override fun onBindViewHolder(holder: LogsViewHolder, position: Int) {
        val log = logs[position]

        // Drops the first ten characters; a shorter timestamp throws
        // StringIndexOutOfBoundsException.
        holder.timestamp.text = log.timestamp.substring(10)
        holder.type.text = log.typeDescription
        holder.message.text = log.message
        holder.message.setTextColor( if ( log.success ) grey else red )
    }

    fun setLogs( logs: List<Smets2Log> ) {
        this.logs.clear()
        this.logs.addAll( logs )
        notifyDataSetChanged()
    }

}
