/*
 * RecyclerView adapter that shows one row per subscriber email and, while more pages exist, one
 * extra footer row at the end. LoadMoreController watches the recycler view, and its callback logs
 * an analytics event and asks the listener for the next page. The controller's isLoadMoreAvailable
 * drives both getItemCount and getItemViewType, so swap and append set it before
 * notifyDataSetChanged. A tap on a row reports the email at that position.
 */
package com.zoho.campaigns.subscribers.subscriber.list.viewpresenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.Subscriber
import com.zoho.campaigns.util.JAnalyticsUtil

class SubscriberListRecyclerViewAdapter(val context: Context,
                                        recyclerView: RecyclerView,
                                        var subscriberList: ArrayList<Subscriber>,
                                        val onSubscriberItemClickedListener: OnSubscriberItemClickedListener, private val onLoadMoreListener: OnLoadMoreListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutInflater: LayoutInflater
    /**
     * Public so callers can read and set its load-more and loading flags directly.
     */
    val loadMoreController: LoadMoreController

    init {
        layoutInflater = LayoutInflater.from(context)
        // The callback reads subscriberList through the adapter when it runs, so it sees the list
        // after any swap; e.g. with 50 rows loaded the listener gets 51.
        this.loadMoreController = LoadMoreController(recyclerView, false, object : LoadMoreController.LoadMoreControllerCallback {
            override fun onLoadMore() {
                JAnalyticsUtil.addEvent("Action_Loadmore", "ContactsList")
                onLoadMoreListener.onLoadMore(this@SubscriberListRecyclerViewAdapter.subscriberList.size + 1)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Any view type other than the two companion constants is rejected.
        if (viewType == LOAD_MORE_ITEM) {
            val view = layoutInflater.inflate(R.layout.row_item_load_more, parent, false)
            viewHolder = LoadMoreViewHolder(view)
        } else if (viewType == ROW_ITEM) {
            val view = layoutInflater.inflate(R.layout.row_item_subscriber, parent, false)
            viewHolder = SubscriberItemViewHolder(view)
        } else {
            throw IllegalArgumentException("Invalid View Type -> $viewType")
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer holder has nothing to bind.
        if (holder is SubscriberItemViewHolder) {
            val subscriber = subscriberList[position]
            holder.emailAddressTextView.text = subscriber.emailAddress
        }
    }

    override fun getItemCount(): Int {
        // The footer takes one position past the last subscriber; e.g. 20 subscribers with more
        // available give 21 items, and the footer sits at position 20.
        return if (loadMoreController.isLoadMoreAvailable) {
            subscriberList.size + 1
        } else {
            subscriberList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (loadMoreController.isLoadMoreAvailable && position == subscriberList.size) {
            LOAD_MORE_ITEM
        } else ROW_ITEM
    }

    fun swapSubscriberList(subscriberList: List<Subscriber>, isLoadMoreAvailable: Boolean) {
        // The cast requires the caller to pass an ArrayList, otherwise it throws
        // ClassCastException; the list is kept by reference, so appendSubscriberList later adds to
        // that same list.
        this.subscriberList = subscriberList as ArrayList<Subscriber>
        loadMoreController.isLoadMoreAvailable = isLoadMoreAvailable
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }

    fun appendSubscriberList(subscriberList: List<Subscriber>, isLoadMoreAvailable: Boolean) {
        // New rows go onto the end of the current list in place, and the whole list is redrawn
        // rather than only the inserted range.
        this.subscriberList.addAll(subscriberList)
        loadMoreController.isLoadMoreAvailable = isLoadMoreAvailable
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }


    inner class SubscriberItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val emailAddressTextView: TextView

        init {
            emailAddressTextView = itemView.findViewById<View>(R.id.email_address) as TextView
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition indexes straight into subscriberList; only row holders set this
            // listener, so the footer position is never looked up.
            val subscriber = subscriberList[adapterPosition]
            onSubscriberItemClickedListener.onSubscriberItemClicked(subscriber.emailAddress)
        }
    }

    class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnSubscriberItemClickedListener {
        fun onSubscriberItemClicked(emailAddress: String)
    }

    companion object {
        /**
         * View type ids for the footer and the subscriber rows; the setters are private, so only
         * this class could change them.
         */
        var LOAD_MORE_ITEM = 1000
            private set
        var ROW_ITEM = 1001
            private set
    }
}
