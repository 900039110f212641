/*
 * Shows mailing lists as RecyclerView rows with name and subscriber count, sticky headers grouped
 * by the uppercased first letter of each name, and an optional trailing load-more row. When
 * LoadMoreController fires, the adapter calls OnLoadMoreListener with the current list size. The
 * caller then passes the full list back through swapItems, which also decides whether the
 * load-more row appears. Row taps go to OnMailingListClickedListener with the list's key and name.
 */
package com.zoho.campaigns.subscribers.mailinglist.list.viewpresenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewStickyHeaderAdapter

import java.util.Locale

class MailingListsRecyclerViewAdapter(val context: Context,
                                      mailingListsRecyclerView: RecyclerView,
                                      var mailingLists: List<MailingList>,
                                      val onMailingListClickedListener: OnMailingListClickedListener,
                                      onLoadMoreListener: OnLoadMoreListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
RecyclerViewStickyHeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * The callback reads mailingLists when it fires, so after swapItems it reports the new size;
     * with 25 lists loaded it calls onLoadMore(25).
     */
    private val loadMoreController = LoadMoreController(mailingListsRecyclerView, false, object : LoadMoreController.LoadMoreControllerCallback {
        override fun onLoadMore() {
            onLoadMoreListener.onLoadMore(mailingLists.size)
        }
    })

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    companion object {
        // Marks the single extra row at position mailingLists.size; every other position is a
        // ROW_ITEM.
        const val LOAD_MORE_ITEM = 1000
        const val ROW_ITEM = 1001
    }

    /**
     * Names starting with the same letter, ignoring case, share an id and so share one sticky
     * header; "apex" and "Alpha" both map to "A". The load-more position and NO_POSITION return
     * -1.
     */
    override fun getHeaderId(adapterPosition: Int): Long {
        return if (adapterPosition < mailingLists.size
                && adapterPosition != RecyclerView.NO_POSITION) {
            val mailingList = mailingLists[adapterPosition]
            getHeaderText(mailingList).hashCode().toLong()
        } else -1
    }

    /**
     * Uses the device's default locale, so the grouping letter follows that locale's case rules.
     */
    private fun getHeaderText(mailingList: MailingList): String {
        val s = mailingList.name.substring(0, 1)
        return s.uppercase(Locale.getDefault())
    }

    override fun onCreateStickyHeadViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView  = layoutInflater.inflate(R.layout.section_header_common, parent, false)
        return object : RecyclerView.ViewHolder(itemView) {}

    }

    override fun onBindStickyHeadViewHolder(
        viewholder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // Skips the load-more position, which has no mailing list to label.
        if(position < mailingLists.size) {
            val mailingList = mailingLists[position]
            val view = viewholder.itemView.findViewById<TextView>(R.id.header_text)
            view.text = getHeaderText(mailingList)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any view type other than LOAD_MORE_ITEM gets a mailing-list row.
        if (viewType == LOAD_MORE_ITEM) {
            val view = layoutInflater.inflate(R.layout.row_item_load_more, parent, false)
            holder = LoadMoreViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.row_item_mailing_list, parent, false)
            holder = MailingListViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadMoreViewHolder) {

        } else if (holder is MailingListViewHolder) {
            val list = mailingLists[position]
            holder.name.text = list.name
            holder.subscriberCount.text = list.subscriberCount.toString()
        }
    }

    override fun getItemCount(): Int {
        // With 20 lists and more available, this returns 21, and position 20 is the load-more row.
        return if (loadMoreController.isLoadMoreAvailable) mailingLists.size + 1 else mailingLists.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (loadMoreController.isLoadMoreAvailable && position == mailingLists.size) LOAD_MORE_ITEM else ROW_ITEM
    }

    /**
     * The row registers itself as click listener once, at creation, so rebinding it to another
     * position needs no new listener.
     */
    inner class MailingListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val name = itemView.findViewById<TextView>(R.id.mailing_list_name)
        val subscriberCount = itemView.findViewById<TextView>(R.id.subscriber_count)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val adapterPosition = adapterPosition
            // The row may already be detached from the adapter (e.g. during a data swap)
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val mailingList = mailingLists[adapterPosition]
            onMailingListClickedListener.onMailingListClicked(mailingList.key, mailingList.name)
        }
    }

    class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnMailingListClickedListener {
        fun onMailingListClicked(mailingListKey: String, name: String)
    }

    /**
     * Replaces the list instead of appending, so callers pass every item loaded so far. Clearing
     * isLoading resets the controller's loading flag, and notifyDataSetChanged rebinds all rows
     * and headers.
     */
    fun swapItems(mailingLists: List<MailingList>, isLoadMoreAvailable: Boolean) {
        this.mailingLists = mailingLists
        loadMoreController.isLoadMoreAvailable = isLoadMoreAvailable
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }
}
