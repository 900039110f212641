/*
 * Displays a segment's subscribers as clickable cards in a RecyclerView, with paging and email
 * search. A LoadMoreController watches scrolling and asks the listener for the next page, starting
 * at loadedItemCount. The owner then passes the grown list back through swapItems, which resets
 * the controller's flags and redraws. getFilter returns one lazily made SegmentContactsFilter. Its
 * results replace contactListData.viewItemList, and it records searchString so that
 * onBindViewHolder can highlight matches. A row click goes from the view holder to
 * onContactClicked and out to OnSubscriberListItemClickedListener.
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
import com.zoho.campaigns.R
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.ktextensions.setSpannableString

class SegmentContactListRecyclerViewAdapter(
    private val context: Context,
    internal var contactListData: ContactListData,
    recyclerView: RecyclerView,
    onLoadMoreListener : OnLoadMoreListener,
    private val onSubscriberListItemClickedListener: OnSubscriberListItemClickedListener
) : RecyclerView.Adapter<SegmentContactListRecyclerViewAdapter.SegmentContactsViewHolder>(), Filterable {

    private val loadMoreController: LoadMoreController
    private var segmentContactsFilter: SegmentContactsFilter? = null
    private var searchString: String = ""
    /**
     * Set only from the constructor's list and from swapItems, never from filtering, so a filtered
     * view does not shrink the next page's start index.
     */
    private var loadedItemCount: Int = contactListData.viewItemList.size

    init {

        // The controller starts with the initial load-more flag. Later changes to it reach the
        // controller only through swapItems.
        loadMoreController = LoadMoreController(
            recyclerView,
            contactListData.isLoadMoreAvailable,
            object : LoadMoreController.LoadMoreControllerCallback {
                override fun onLoadMore() {
                    // Passes the count of items already loaded as the next start index, so with 20
                    // contacts loaded the next page is requested from index 20.
                    onLoadMoreListener.onLoadMore(loadedItemCount)
                }
            }
        )
    }

    interface OnSubscriberListItemClickedListener {
        fun onContactItemClicked(contact: Subscriber)
    }

    override fun getFilter(): Filter {
        // The filter is built on the first request and reused afterwards, so its list snapshot is
        // taken at that moment.
        if (segmentContactsFilter == null) {
            segmentContactsFilter = SegmentContactsFilter()
        }
        return segmentContactsFilter!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentContactsViewHolder {
        return SegmentContactsViewHolder(LayoutInflater.from(context).inflate(R.layout.view_subscriber, parent, false))
    }

    /**
     * This follows viewItemList, which becomes the filtered list once publishResults has run.
     */
    override fun getItemCount(): Int = contactListData.viewItemList.size

    override fun onBindViewHolder(viewHolder: SegmentContactsViewHolder, position: Int) {

        val contact = contactListData.viewItemList[position]

        // While a search term is set, setSpannableString receives the email and the term.
        // Otherwise plain text is set, which replaces any styled text left on a recycled holder.
        if (searchString.isNotEmpty()) {
            viewHolder.emailAddress.setSpannableString(context, contact.emailAddress, searchString)
        } else {
            viewHolder.emailAddress.text = contact.emailAddress
        }

        // Builds the label, then " : ", then the score, so a score of 42 shows as the label
        // followed by " : 42".
        viewHolder.score.text = context.getString(R.string.contact_detail_contactscore) + " : " + contact.score
    }

    /**
     * Shows the new list, which holds every page loaded so far, and updates the Load More state
     * */

    internal fun swapItems(contactListData: ContactListData) {
        this.contactListData = contactListData
        loadedItemCount = contactListData.viewItemList.size
        // Load-more state is updated only after the new list is set. Loading is cleared so
        // the controller can request the next page.
        loadMoreController.isLoadMoreAvailable = contactListData.isLoadMoreAvailable
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }

    /**
     * The position indexes the current viewItemList, so after a search it refers to the filtered
     * rows.
     */
    internal fun onContactClicked(position: Int) {
        onSubscriberListItemClickedListener.onContactItemClicked(contactListData.viewItemList[position])

    }

    inner class SegmentContactsViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val emailAddress : TextView = view.findViewById(R.id.subscriberEmailAddress)
        var score : TextView = view.findViewById(R.id.contactScore)
        val subscriberCard : CardView = view.findViewById(R.id.subscriberCard)

        override fun onClick(v: View) {
            // adapterPosition is the row's position in the adapter at the time of the click, not
            // the position it was bound at.
            onContactClicked(adapterPosition)
        }

        init {
            view.setOnClickListener(this)
        }
    }

    inner class SegmentContactsFilter : Filter() {

        /**
         * This is a snapshot of the list when the filter is created. Every search filters this
         * snapshot rather than the current viewItemList, so a new or shorter term starts again
         * from the full list.
         */
        private var temporarySegmentContacts: ArrayList<Subscriber> = contactListData.viewItemList as ArrayList<Subscriber>

        override fun performFiltering(constraint: CharSequence?): FilterResults {

            // A null constraint is stored as "", which onBindViewHolder treats as no search.
            searchString = constraint?.toString() ?: ""

            val filterResults = FilterResults()
            // Matching is a case-insensitive substring test on the email address, so "ANN" matches
            // any address containing "ann". A null or empty constraint returns the whole snapshot.
            if (constraint != null && constraint.isNotEmpty()) {

                val segmentContacts = ArrayList<Subscriber>()

                for (contacts in temporarySegmentContacts) {
                    if (contacts.emailAddress.lowercase().contains(constraint.toString().lowercase())) {
                        segmentContacts.add(contacts)
                    }
                }

                filterResults.values = segmentContacts
                filterResults.count = segmentContacts.size
            } else {
                filterResults.values = temporarySegmentContacts
                filterResults.count = temporarySegmentContacts.size
            }

            return filterResults
        }

        override fun publishResults(constraints: CharSequence?, results: FilterResults?) {
            // Replaces the adapter's list with the result, so getItemCount, binding and clicks all
            // follow the filtered rows.
            contactListData.viewItemList = results?.values as ArrayList<Subscriber>
            notifyDataSetChanged()
        }

    }
}
