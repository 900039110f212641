/*
 * Lists interval options, with each row labelled from its option's string resource, and passes a
 * tapped row's option to the listener given at construction. The adapter also tells the divider
 * decoration which rows get a divider. The view holder is an inner class so that its click handler
 * can reach the adapter's list and listener.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.components.CustomDividerItemDecoration

class IntervalSelectionRecyclerViewAdapter(val context: Context,
                                           val intervalOptionList: List<IntervalOption>,
                                           val onIntervalSelectedListener: OnIntervalSelectedListener)
    : RecyclerView.Adapter<IntervalSelectionRecyclerViewAdapter.IntervalSelectionViewHolder>(),
        CustomDividerItemDecoration.CustomDividerCallback {


    override fun hasDivider(childAdapterPosition: Int): Boolean {
        // Every row but the last gets a divider. With four options, positions 0 to 2 return true
        // and position 3 returns false. An empty list gives no dividers.
        return childAdapterPosition < intervalOptionList.size - 1
    }

    override fun getItemCount(): Int {
        return intervalOptionList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntervalSelectionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_interval_option, parent, false)
        return IntervalSelectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: IntervalSelectionViewHolder, position: Int) {
        holder.intervalTextView.text = context.getString(intervalOptionList[position].optionDisplayStringResourceId)
    }

    interface OnIntervalSelectedListener {
        fun onIntervalSelected(intervalOption: IntervalOption)
    }

    inner class IntervalSelectionViewHolder(view: View): RecyclerView.ViewHolder(view),
            View.OnClickListener {

        val intervalTextView: TextView = itemView.findViewById(R.id.intervalTextView)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition is the row's current place in the adapter, so the option looked up
            // is the one bound to that row.
            onIntervalSelectedListener.onIntervalSelected(intervalOptionList[adapterPosition])
        }
    }
}
