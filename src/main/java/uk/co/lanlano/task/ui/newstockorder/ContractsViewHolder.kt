/*
 * Holds a row whose whole view is one TextView showing a contract name.
 */
package uk.co.lanlano.task.ui.newstockorder

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class ContractsViewHolder(val contractNameView: TextView) : RecyclerView.ViewHolder(contractNameView)
