/*
 * Shows recent activities as rows grouped under sticky date headers, with an optional trailing
 * load-more row. The LoadMoreController holds the isLoadMoreAvailable flag that both getItemCount
 * and getItemViewType read, so the footer exists exactly when that flag is set. When the
 * controller calls back, the current list size is passed on as the next page's start index.
 * addItems then replaces or appends the page and resets the controller's flags.
 */
package com.zoho.campaigns.recentactivities.viewpresenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zoho.campaigns.R
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.recentactivities.domain.model.RecentActivity
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewStickyHeaderAdapter

class RecentActivityListRecyclerViewAdapter(
    val context: Context,
    val recyclerView: RecyclerView,
    var recentActivityList: ArrayList<RecentActivity>,
    isLoadMoreAvailable: Boolean,
    private val onLoadMoreListener: OnLoadMoreListener
) : RecyclerView.Adapter<ViewHolder>(), RecyclerViewStickyHeaderAdapter<ViewHolder> {

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val loadMoreController = LoadMoreController(
        recyclerView, isLoadMoreAvailable, object : LoadMoreController.LoadMoreControllerCallback {
            override fun onLoadMore() {
                // The next page starts at the number of rows loaded so far, e.g. 100 after the
                // first page.
                onLoadMoreListener.onLoadMore(recentActivityList.size)
            }
        })

    companion object {
        var ROW_ITEM_LOAD_MORE = 1000
            private set
        var ROW_ITEM_RECENT_ACTIVITY = 1001
            private set
    }

    override fun getItemViewType(position: Int): Int {
        // The footer sits one past the last activity: with 20 items and load more on, position 20
        // is the load-more row and getItemCount returns 21.
        return if (loadMoreController.isLoadMoreAvailable && position == recentActivityList.size) {
            ROW_ITEM_LOAD_MORE
        } else {
            ROW_ITEM_RECENT_ACTIVITY
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when {
            viewType == ROW_ITEM_LOAD_MORE -> {
                val view =
                    layoutInflater.inflate(R.layout.row_item_load_more, parent, false)
                LoadMoreViewHolder(view)
            }
            viewType == ROW_ITEM_RECENT_ACTIVITY -> {
                val view =
                    layoutInflater.inflate(R.layout.row_item_recent_activity, parent, false)
                RecentActivityViewHolder(view)
            }
            else -> {
                // getItemViewType returns only the two companion view types, so any other value
                // ends here.
                throw IllegalArgumentException("Unhandled view type : $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is RecentActivityViewHolder -> {
                val recentActivity = recentActivityList[position]
                val imageResource = when (recentActivity.modeType) {
                    "campaign" -> {
                        R.drawable.ic_recentlist_campaign
                    }
                    "subscribers" -> {
                        R.drawable.ic_recentlist_subscribers
                    }
                    else -> R.drawable.ic_recentlist_autoresponder
                }
                holder.mode.setImageResource(imageResource)
                holder.content.text = recentActivity.content
                holder.user.text = recentActivity.user
                // The row shows only the time of day in 12-hour form, because the date appears in
                // the sticky header.
                holder.time.text = DateTimeUtil.getDateTimeInUserLocale(recentActivity.time, "hh:mm a", false)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (loadMoreController.isLoadMoreAvailable) recentActivityList.size + 1
        else recentActivityList.size
    }

    override fun getHeaderId(adapterPosition: Int): Long {
        // Rows share a header when their date values hash equally. The footer position, at index
        // size, returns -1 instead of reading past the list.
        return if (adapterPosition < recentActivityList.size) recentActivityList[adapterPosition].date.hashCode()
            .toLong() else -1
    }

    override fun onCreateStickyHeadViewHolder(parent: ViewGroup): ViewHolder {
        val view = layoutInflater.inflate(R.layout.section_header_common, parent, false)
        return object : RecyclerView.ViewHolder(view) {
            val headerView = view
        }
    }

    override fun onBindStickyHeadViewHolder(viewHolder: ViewHolder?, position: Int) {
        // Skips the footer position, which has no activity behind it.
        if (position < recentActivityList.size) {
            val headerText = DateTimeUtil.getDateTimeInUserLocale(
                recentActivityList[position].date,
                "dd MMM yyyy",
                true
            )
            viewHolder?.itemView?.findViewById<TextView>(R.id.header_text)?.let {
                it.text = headerText
            }
        }
    }

    fun addItems(
        fromIndex: Int,
        recentActivityList: List<RecentActivity>,
        isLoadMoreAvailable: Boolean
    ) {
        // Sets the footer flag before notifying, so the notifications below see the new item
        // count, and clears the controller's loading flag.
        loadMoreController.isLoadMoreAvailable = isLoadMoreAvailable
        loadMoreController.isLoading = false
        if (fromIndex == 0) {
            // A first page replaces the whole list, and later pages are appended into this same
            // object. The argument must really be an ArrayList, otherwise this cast throws
            // ClassCastException.
            this.recentActivityList = recentActivityList as ArrayList<RecentActivity>
            notifyDataSetChanged()
        } else {
            val startIndex = this.recentActivityList.size
            this.recentActivityList.addAll(recentActivityList)
            // Notifies only the appended range: 100 existing rows plus 50 new gives an insert at
            // position 100 of 50 items.
            notifyItemRangeInserted(startIndex, recentActivityList.size)
        }
    }

    class LoadMoreViewHolder(view: View) : ViewHolder(view)

    inner class RecentActivityViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * The non-null assertions make view holder creation fail at once if
         * row_item_recent_activity lacks any of these ids.
         */
        val mode = itemView.findViewById<ImageView>(R.id.mode)!!
        val content = itemView.findViewById<TextView>(R.id.content)!!
        val user = itemView.findViewById<TextView>(R.id.user)!!
        val time = itemView.findViewById<TextView>(R.id.time)!!
    }
}
