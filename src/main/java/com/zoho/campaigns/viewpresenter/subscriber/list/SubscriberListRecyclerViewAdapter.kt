/*
 * Shows the subscribers of a ContactListData in a RecyclerView, with an optional load-more footer
 * after the last row and an email search inside the adapter. Rows come from
 * contactListData.viewItemList, and the footer sits at the index equal to that list's size
 * whenever the LoadMoreController reports that more pages exist. Paging requests go from the
 * controller's callback to onLoadMoreListener, and the new data comes back through swapItems.
 * Searching goes through getFilter: the filter snapshots the list into temporarySubscribers,
 * narrows that snapshot, and publishResults writes the result back into viewItemList. Paging,
 * footer binding and filtering all compare against that shared snapshot to tell a narrowed list
 * from a full one.
 */
package com.zoho.campaigns.viewpresenter.subscriber.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.base.LoadMoreItemViewHolder
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.setSpannableString
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.viewpresenter.mailinglist.detail.ContactListData

class SubscriberListRecyclerViewAdapter(private val context:Context,
                                        recyclerView: RecyclerView,
                                        private var contactListData: ContactListData,
                                        onLoadMoreListener: OnLoadMoreListener,
                                        onSubscriberListClickedListener: OnSubscriberListItemClickedListener,
                                        val onSearchResultsListener: SearchResultsListener,private val isCampaignSummaryRecipients:Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Built lazily by getFilter, so it stays null until the first search.
     */
    private var subscriberFilter:SubscriberFilter?=null
    /**
     * Snapshot of the unfiltered list, null until a filter exists. When it is set, a view list
     * shorter than the snapshot means a search has narrowed the rows.
     */
    var temporarySubscribers:java.util.ArrayList<Subscriber>?=null
    private val loadMoreController:LoadMoreController
    var searchString: String = ""
        set(value) {field = value}
    init {
        // The controller starts from the data's own load-more flag. Its callback passes the
        // current row count as the offset of the next page, and it does nothing while the device
        // has no active network.
        this.loadMoreController= LoadMoreController(recyclerView, contactListData.isLoadMoreAvailable, object : LoadMoreController.LoadMoreControllerCallback {
            override fun onLoadMore() {
                if (context.hasActiveNetwork()) {
                    // Once a filter exists, more pages are only requested while the shown list is not
                    // shorter than the filter's snapshot, so a narrowed search result never pages.
                    if(temporarySubscribers!=null) {
                        if (contactListData.viewItemList.size >= temporarySubscribers!!.size) {
                            onLoadMoreListener.onLoadMore(contactListData.viewItemList.size)
                        }
                    }
                    else{
                        onLoadMoreListener.onLoadMore(contactListData.viewItemList.size)
                    }
                }
            }
        })
    }
    /**
     * Each row gets this listener in its holder's init. The Subscriber it reports is the one
     * onBindViewHolder stored in the item view's tag, so a row must be bound before its click can
     * resolve.
     */
    val onSubscriberItemClickedListener = View.OnClickListener {
        onSubscriberListClickedListener.onSubscriberListItemClicked(it?.tag as Subscriber)
    }
    /**
     * Building the filter is what first takes the snapshot into temporarySubscribers. Paging and
     * footer binding only start comparing sizes after the first call here.
     */
    override fun getFilter(): Filter {
        if(subscriberFilter ==null){
            subscriberFilter =SubscriberFilter()
        }
        return subscriberFilter!!
    }
    fun getLoadMoreController():LoadMoreController{
        return loadMoreController
    }

    /**
     * The footer sits at index viewItemList.size, so only that row is rebound. The bind then picks
     * the spinner or the retry controls from the current network state.
     */
    internal fun stopLoadingAndShowNetworkErrorAsFooter() {
        this.loadMoreController.isLoading = false
        notifyItemChanged(this.contactListData.viewItemList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        return when(itemType) {
            SUBSCRIBER_ROW_ITEM -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.view_subscriber, parent, false)
                SubscriberViewHolder(itemView)
            }
            CAMPAIGN_SUMMARY_SUBSCRIBER_ROW_ITEM ->{
                val itemView = LayoutInflater.from(context).inflate(R.layout.view_campaign_summary_subscriber, parent, false)
                CampaignSummarySubscriberViewHolder(itemView)
            }
            else ->LoadMoreItemViewHolder(LayoutInflater.from(context),parent,loadMoreController)
        }
    }

    /**
     * The footer type is returned only at the last index and only while more pages exist. For
     * example, with 20 rows and load more on, position 20 is ROW_LOAD_MORE and positions 0 to 19
     * are subscriber rows of the summary or normal kind.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            loadMoreController.isLoadMoreAvailable && position == contactListData.viewItemList.size-> ROW_LOAD_MORE
            isCampaignSummaryRecipients -> CAMPAIGN_SUMMARY_SUBSCRIBER_ROW_ITEM
            else -> SUBSCRIBER_ROW_ITEM
        }
    }

    /**
     * Both row kinds highlight the current searchString in the email while a search is active, and
     * both store the subscriber in the tag for the click listener. Only the normal row shows the
     * score.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if(viewHolder is SubscriberViewHolder) {
            val subscriber = contactListData.viewItemList[position]
            if (searchString.isNotEmpty()) {
                viewHolder.emailAddress.setSpannableString(context, subscriber.emailAddress, searchString)
            } else {
                viewHolder.emailAddress.text = subscriber.emailAddress
            }
            viewHolder.score.text = context.getString(R.string.contact_detail_contactscore) + " : " + subscriber.score
            viewHolder.itemView.tag = subscriber
        }
        else if(viewHolder is CampaignSummarySubscriberViewHolder) {
            val subscriber = contactListData.viewItemList[position]
            if (searchString.isNotEmpty()) {
                viewHolder.emailAddress.setSpannableString(context, subscriber.emailAddress, searchString)
            } else {
                viewHolder.emailAddress.text = subscriber.emailAddress
            }
            viewHolder.itemView.tag = subscriber
        }
        else if(viewHolder is LoadMoreItemViewHolder) {
            // With more pages and either no filter or an unnarrowed list, the footer shows a
            // spinner when online or the retry controls when offline. Showing the spinner also
            // clears isLoading so the controller may ask again. A narrowed search result, or
            // having no more pages, shows the record count instead.
            if(loadMoreController.isLoadMoreAvailable) {
                if(temporarySubscribers!=null) {
                    if (contactListData.viewItemList.size >= temporarySubscribers!!.size) {
                        if (context.hasActiveNetwork()) {
                            viewHolder.progressBar.visible()
                            viewHolder.tryAgainButton.gone()
                            viewHolder.networkErrorTextView.gone()
                            viewHolder.recordCount.gone()
                            loadMoreController.isLoading = false
                        } else {
                            viewHolder.networkErrorTextView.visible()
                            viewHolder.tryAgainButton.visible()
                            viewHolder.progressBar.gone()
                            viewHolder.recordCount.gone()
                        }
                    }
                    else{
                        viewHolder.progressBar.gone()
                        viewHolder.recordCount.visible()
                    }
                }
                else{
                    if (context.hasActiveNetwork()) {
                        viewHolder.progressBar.visible()
                        viewHolder.tryAgainButton.gone()
                        viewHolder.networkErrorTextView.gone()
                        viewHolder.recordCount.gone()
                        loadMoreController.isLoading = false
                    } else {
                        viewHolder.networkErrorTextView.visible()
                        viewHolder.tryAgainButton.visible()
                        viewHolder.progressBar.gone()
                        viewHolder.recordCount.gone()
                    }
                }
            }
            else{
                viewHolder.progressBar.gone()
                viewHolder.recordCount.visible()
            }
        }
    }

    /**
     * One extra slot is counted for the footer while more pages exist, which matches
     * getItemViewType.
     */
    override fun getItemCount(): Int {
        if(loadMoreController.isLoadMoreAvailable){
            return contactListData.viewItemList.size+1
        }
        return contactListData.viewItemList.size
    }
    open inner class BaseSubscriberViewHolder(view: View) : RecyclerView.ViewHolder(view){

    }

    inner class SubscriberViewHolder(view: View) : BaseSubscriberViewHolder(view) {
        val emailAddress: TextView = view.findViewById(R.id.subscriberEmailAddress)
        var score: TextView = view.findViewById(R.id.contactScore)
        val subscriberCard:CardView = view.findViewById(R.id.subscriberCard)

        init {
            itemView.setOnClickListener(onSubscriberItemClickedListener)
        }
    }

    inner class CampaignSummarySubscriberViewHolder(view: View) : BaseSubscriberViewHolder(view) {
        val emailAddress: TextView = view.findViewById(R.id.emailAddress)

        init {
            itemView.setOnClickListener(onSubscriberItemClickedListener)
        }
    }

    /**
     * New data replaces the view list. If a filter already exists, its snapshot is repointed at
     * the new list so later searches cover the newly loaded pages. Clearing isLoading lets the
     * controller request the next page again.
     */
    fun swapItems(contactListData: ContactListData) {
        this.contactListData = contactListData
        if (temporarySubscribers != null) {
            temporarySubscribers = contactListData.viewItemList as java.util.ArrayList<Subscriber>
        }
        loadMoreController.isLoadMoreAvailable = contactListData.isLoadMoreAvailable
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }

    /**
     * Drops the footer until a later swapItems brings a true load-more flag back.
     */
    fun disableLoadMore(){
        loadMoreController.isLoadMoreAvailable = false
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }
    /**
     * View-type ids that getItemViewType returns and onCreateViewHolder switches on.
     */
    companion object {
         const val SUBSCRIBER_ROW_ITEM = 3000
         const val ROW_LOAD_MORE = 3001
         const val CAMPAIGN_SUMMARY_SUBSCRIBER_ROW_ITEM = 3002
    }

    interface OnSubscriberListItemClickedListener {
        fun onSubscriberListItemClicked(subscriber: Subscriber)
    }
    inner class SubscriberFilter : Filter() {
        /**
         * The full list is captured when getFilter first builds this filter and again on each
         * swapItems. Every later search runs against this capture, not against the current view
         * list. The cast throws if
         * the list is not a java.util.ArrayList.
         */
        init {
            temporarySubscribers= contactListData.viewItemList as java.util.ArrayList<Subscriber>
        }
        /**
         * Runs on a worker thread under the Filter contract. Matching is a case-insensitive
         * substring test on the email, so a query of "Ab" keeps any email containing "ab". An
         * empty or null query returns the snapshot list itself, not a copy.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            searchString = constraint.toString()
            val results= FilterResults()
            if(constraint!=null && constraint.isNotEmpty()) {
                val temp: java.util.ArrayList<Subscriber> = ArrayList()
                for(subscriber in temporarySubscribers!!) {
                    if (subscriber.emailAddress.lowercase().contains(constraint.toString().lowercase())) {
                        temp.add(subscriber)
                    }
                }
                results.values = temp
                results.count = temp.size
            }
            else{
                results.values = temporarySubscribers
                results.count = temporarySubscribers!!.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The result list becomes the view list. After an empty query, viewItemList and
            // temporarySubscribers are therefore the same object, so the size check in onLoadMore
            // passes and paging resumes. For example, a snapshot of 50 narrowed to 3 matches
            // blocks paging until the query is cleared.
            contactListData.viewItemList = results?.values as ArrayList<Subscriber>
            if(contactListData.viewItemList.isEmpty()) {
                onSearchResultsListener.onEmptySearchResultFounded()
            } else{
                onSearchResultsListener.onSearchResultFounded()
            }
            notifyDataSetChanged()
        }
    }
}
