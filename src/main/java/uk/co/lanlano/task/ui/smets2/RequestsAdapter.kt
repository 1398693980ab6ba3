/*
 * Shows each Smets2Request's name with a status label, colour and icon chosen from its numeric
 * status, and passes send taps to a RequestsCallback. setRequests replaces the held list and
 * redraws all rows. The colour fields are filled when a row view is created, so they are set
 * before any bind. Status codes 0 to 4 map to fixed labels, and any other value counts as not
 * started, the only state that shows the send button.
 */
package uk.co.lanlano.task.ui.smets2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R
import uk.co.lanlano.task.database.model.Smets2Request

class RequestsAdapter( val requestsCallback: RequestsCallback ) : RecyclerView.Adapter<RequestsViewHolder>() {

    private var green: Int = 0
    private var grey: Int = 0
    private var orange: Int = 0
    private var red: Int = 0
    private val requests: MutableList<Smets2Request> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestsViewHolder {

        green = ContextCompat.getColor(parent.context, R.color.green_500)
        grey = ContextCompat.getColor(parent.context, R.color.grey_500)
        orange = ContextCompat.getColor(parent.context, R.color.orange_500)
        red = ContextCompat.getColor(parent.context, R.color.red_500)

        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_smets2_request, parent, false)

        return RequestsViewHolder(view)

    }

    override fun getItemCount(): Int = requests.size

    override fun onBindViewHolder(holder: RequestsViewHolder, position: Int) {
        val request = requests[position]

        holder.name.text = request.name

        // Every branch sets all four indicator views because holders are reused; a skipped one
        // would keep the last request's state. For example, a holder bound to status 3 and then to
        // status 4 must hide completed as well as show failed. Statuses 1 and 2 look the same
        // apart from their label.
        when(request.status) {
            0 -> {
                holder.status.text = "Missing data"
                holder.status.setTextColor(grey)
                holder.send.visibility = View.INVISIBLE
                holder.completed.visibility = View.INVISIBLE
                holder.failed.visibility = View.INVISIBLE
                holder.commissioning.visibility = View.INVISIBLE
            }
            1 -> {
                holder.status.text = "Data received"
                holder.status.setTextColor(orange)
                holder.send.visibility = View.INVISIBLE
                holder.completed.visibility = View.INVISIBLE
                holder.failed.visibility = View.INVISIBLE
                holder.commissioning.visibility = View.VISIBLE
            }
            2 -> {
                holder.status.text = "Data sent"
                holder.status.setTextColor(orange)
                holder.send.visibility = View.INVISIBLE
                holder.completed.visibility = View.INVISIBLE
                holder.failed.visibility = View.INVISIBLE
                holder.commissioning.visibility = View.VISIBLE
            }
            3 -> {
                holder.status.text = "Completed successfully"
                holder.status.setTextColor(green)
                holder.send.visibility = View.INVISIBLE
                holder.completed.visibility = View.VISIBLE
                holder.failed.visibility = View.INVISIBLE
                holder.commissioning.visibility = View.INVISIBLE
            }
            4 -> {
                holder.status.text = "Failed"
                holder.status.setTextColor(red)
                holder.send.visibility = View.INVISIBLE
                holder.completed.visibility = View.INVISIBLE
                holder.failed.visibility = View.VISIBLE
                holder.commissioning.visibility = View.INVISIBLE
            }
            else -> {
                holder.status.text = "Not started"
                holder.status.setTextColor(grey)
                holder.send.visibility = View.VISIBLE
                holder.completed.visibility = View.INVISIBLE
                holder.failed.visibility = View.INVISIBLE
                holder.commissioning.visibility = View.INVISIBLE
            }
        }

        // The listener is replaced on each bind so it captures this row's request. A tap passes
        // request.type, not status, to the callback and hides send only on this view. A later
        // rebind with an unchanged status shows the button again.
        holder.send.setOnClickListener {
            requestsCallback.onSendRequest(request.type)
            holder.send.visibility = View.INVISIBLE
        }
    }

    /**
     * Copies into the owned list and redraws every row, so statuses change on screen only after
     * this is called.
     */
    fun setRequests( requests: List<Smets2Request> ) {
        this.requests.clear()
        this.requests.addAll( requests )
        notifyDataSetChanged()
    }

}
