/*
 * Lists HttpSubmission records as rows that show the timestamp and a pending or submitted status.
 * Tapping a row hands the submission's id and timestamp to StockOrdersStatusCallback.
 */
package uk.co.lanlano.task.ui.stockorderstatus

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R
import uk.co.lanlano.task.database.model.HttpSubmission

class StockOrdersLogAdapter(
    private val submissions: List<HttpSubmission>,
    private val callback: StockOrdersStatusCallback
) : RecyclerView.Adapter<StockOrdersLogViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockOrdersLogViewHolder {
        return StockOrdersLogViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_stock_order_log_item, parent, false
            )
        )
    }

    override fun getItemCount() = submissions.size

    override fun onBindViewHolder(holder: StockOrdersLogViewHolder, position: Int) {
        submissions[position]
            .let { submission ->
                holder.date.text = submission.timestamp
                // An empty submittedDate makes the row read "pending", and any other value makes
                // it read "submitted".
                holder.status.text = if (submission.submittedDate.isEmpty()) {
                    "pending"
                } else {
                    "submitted"
                }
                holder.view.setOnClickListener {
                    // The id is forced non-null, so a submission with a null id throws only when
                    // its row is tapped, not when the row is bound.
                    callback.onOrderClicked(submission.id!!, submission.timestamp)
                }
            }
    }
}
