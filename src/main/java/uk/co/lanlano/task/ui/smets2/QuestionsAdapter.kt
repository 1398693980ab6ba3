/*
 * Lists FormAnswer items as question and answer pairs in a RecyclerView. setQuestions copies the
 * given list into questions and redraws every row, each showing the item's text and answer.
 */
package uk.co.lanlano.task.ui.smets2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.lanlano.task.R
import uk.co.lanlano.task.database.model.FormAnswer

class QuestionsAdapter : RecyclerView.Adapter<S2QuestionsViewHolder>() {

    val questions = ArrayList<FormAnswer>()

    /**
     * Copying into the owned list means items added to or removed from the caller's list do not
     * show until the next call; notifyDataSetChanged rebinds all rows.
     */
    fun setQuestions( s2questions: List<FormAnswer> ) {
        questions.clear()
        questions.addAll(s2questions)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): S2QuestionsViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.list_item_s2_question, parent, false)
        return S2QuestionsViewHolder(view)
    }

    override fun getItemCount(): Int = questions.size

    override fun onBindViewHolder(holder: S2QuestionsViewHolder, position: Int) {
        val answer = questions[position]
        holder.question.text = answer.text
        holder.answer.text = answer.answer
    }

}
