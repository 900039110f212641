/*
 * Shows segments in a RecyclerView, with each row's name, creation date and owner, and passes the
 * Segment of a tapped row to a click listener. Filtering keeps the segments whose names contain
 * the search text, ignoring case, and replaces the displayed list with them. It also saves the
 * search text so rows can highlight it, and tells a search-results listener whether anything
 * matched. segmentList, searchString and segmentFilter are shared by binding, clicks and
 * filtering. swapItems discards the filter so the next getFilter call builds one over the new
 * list.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zoho.campaigns.R
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.domain.mailinglist.model.Segment
import com.zoho.campaigns.ktextensions.setSpannableString
import com.zoho.campaigns.util.DateTimeUtil
import java.util.Locale

class SegmentListRecyclerViewAdapter(
    private val context: Context,
    private var segmentList: ArrayList<Segment>,
    private val onSegmentItemClickedListener: OnSegmentItemClickListener,
    private val onSearchResultsListener: SearchResultsListener
) : RecyclerView.Adapter<SegmentListRecyclerViewAdapter.SegmentListViewHolder>(),
    Filterable {
    /**
     * Built on the first getFilter call after creation or a swap and reused, so it keeps the list it
     * captured then.
     */
    private var segmentFilter: SegmentsFilter? = null
    /**
     * Set by performFiltering from each constraint; onBindViewHolder highlights it in names only
     * while it is non-empty.
     */
    private var searchString: String = ""

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SegmentListViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_segment, parent, false)
        return SegmentListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return segmentList.size
    }

    override fun onBindViewHolder(
        holder: SegmentListViewHolder,
        position: Int
    ) {
        val segment = segmentList[position]
        // With a search active, the name and search text go to setSpannableString; otherwise the
        // name is set as plain text.
        if (searchString.isNotEmpty()) {
            holder.segmentName.setSpannableString(context, segment.name, searchString)
        } else {
            holder.segmentName.text = segment.name
        }
        // Only the second value of the returned pair is shown, as the created date.
        val pair = DateTimeUtil.getTimeAndDateFromMillis(segment.segmentCreatedTime)
        holder.segmentCreatedDate.text = pair.second
        holder.segmentCreatedUserName.text = segment.owner
    }

    inner class SegmentListViewHolder(view: View) :
        ViewHolder(view),
        View.OnClickListener {
        val segmentName: TextView = view.findViewById(R.id.segmentName)
        val segmentCreatedDate: TextView = view.findViewById(R.id.segmentCreatedDate)
        val segmentCreatedUserName: TextView = view.findViewById(R.id.segmentCreatedUserName)
        val segmentCard: CardView = view.findViewById(R.id.segmentCard)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition is NO_POSITION while the item is removed or a data change awaits
            // layout; indexing the list with it would throw.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            onSegmentItemClicked(adapterPosition)
        }
    }

    interface OnSegmentItemClickListener {
        fun onSegmentItemClicked(segment: Segment)
    }

    /**
     * Indexes the current segmentList, which is the filtered list after a search, so the position
     * matches the row on screen.
     */
    fun onSegmentItemClicked(adapterPosition: Int) {
        val segment = segmentList[adapterPosition]
        onSegmentItemClickedListener.onSegmentItemClicked(segment)
    }

    override fun getFilter(): Filter {
        if (segmentFilter == null) {
            segmentFilter = SegmentsFilter()
        }
        return segmentFilter!!
    }

    /**
     * Does not notify the RecyclerView itself; the null filter only ensures later searches run
     * over this list.
     */
    fun swapItems(segmentList: ArrayList<Segment>) {
        this.segmentList = segmentList
        segmentFilter = null
    }

    inner class SegmentsFilter : Filter() {

        // Full list captured when the filter is created; searches always run against it
        private var temporarySegments: ArrayList<Segment> = segmentList

        /**
         * Filter runs this on a worker thread. For example, the constraint "pro" keeps "Promo" and
         * "my PROSPECTS" but drops "Leads".
         */
        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            searchString = constraint.toString()
            val filterResults = Filter.FilterResults()
            // A null or empty constraint returns the whole captured list, which restores the
            // unfiltered rows.
            if (constraint == null || constraint.isEmpty()) {
                filterResults.apply {
                    values = temporarySegments
                    count = temporarySegments.size
                }

            } else {
                val filteredSegments = ArrayList<Segment>()
                temporarySegments.filterTo(filteredSegments) {
                    it.name.lowercase(Locale.getDefault()).contains(
                        constraint.toString().lowercase(Locale.getDefault())
                    )
                }
                filterResults.apply {
                    values = filteredSegments
                    count = filteredSegments.size
                }
            }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {
            // Runs on the UI thread; the new list changes what getItemCount, binding and clicks
            // read from then on.
            segmentList = results?.values as ArrayList<Segment>
            // An empty result triggers the empty-results callback; otherwise the found-results
            // callback.
            if (segmentList.isEmpty()) {
                onSearchResultsListener.onEmptySearchResultFounded()
            } else {
                onSearchResultsListener.onSearchResultFounded()
            }
            notifyDataSetChanged()
        }

    }


}
