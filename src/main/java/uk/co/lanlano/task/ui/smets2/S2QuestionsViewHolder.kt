/*
 * Holds one question row's question and answer text views, found once when the RecyclerView
 * creates the holder.
 */
package uk.co.lanlano.task.ui.smets2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R

class S2QuestionsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val question = view.findViewById<TextView>(R.id.question)
    val answer = view.findViewById<TextView>(R.id.answer)
}
