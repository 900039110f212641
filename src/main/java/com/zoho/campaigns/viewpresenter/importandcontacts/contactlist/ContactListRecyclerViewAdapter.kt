/*
 * Shows a paged list of contact strings, followed by a load-more footer row while paging is
 * available, and supports in-place text filtering. LoadMoreController asks for the next page using
 * the shown list's size as the offset. The footer at index size shows a progress bar, a network
 * error with retry, or a record count. The first getFilter call builds ContactFilter, which saves
 * the unfiltered list in temporaryContacts. Each search then matches against that saved list and
 * replaces contactListData, and paging is held back while the result is smaller than the saved
 * list. swapItems clears the filter and the saved list, so the next filter saves the new data.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.contactlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.R
import com.zoho.campaigns.base.LoadMoreItemViewHolder
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.ktextensions.setSpannableString
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

import java.util.Locale

class ContactListRecyclerViewAdapter(
    private val context: Context,
    recyclerView: RecyclerView,
    private var contactListData: List<String>,
    isLoadMoreAvailable: Boolean,
    onLoadMoreListener: OnLoadMoreListener,
    val onSearchResultsListener: SearchResultsListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Created on the first getFilter call and dropped by swapItems.
     */
    private var contactFilter: ContactFilter? = null
    /**
     * The unfiltered list saved when the filter is built, or null before that. Comparing its size
     * with contactListData shows whether a search is narrowing the list.
     */
    var temporaryContacts: ArrayList<String>? = null
    /**
     * The latest filter text. onBindViewHolder uses it to highlight matches.
     */
    var searchString: String=""

    companion object {
        const val ROW_ITEM = 3000
        const val ROW_LOAD_MORE = 3001
    }

    /**
     * For example, with 50 contacts shown and no search active, this requests onLoadMore(50).
     * Without an active network it requests nothing.
     */
    val loadMoreController = LoadMoreController(recyclerView, isLoadMoreAvailable, object : LoadMoreController.LoadMoreControllerCallback {
        override fun onLoadMore() {
            if (context.hasActiveNetwork()) {
                // Once the filter exists, more pages are requested only if the shown list is not
                // narrowed, i.e. not smaller than the filter's snapshot.
                if (temporaryContacts != null && contactListData.size < temporaryContacts!!.size) return
                // Passes the shown list's size as the offset for the next page.
                onLoadMoreListener.onLoadMore(contactListData.size)
            }
        }
    })




    override fun getFilter(): Filter {
        if (contactFilter == null) {
            contactFilter = ContactFilter()
        }
        return contactFilter as ContactFilter
    }


    inner class ContactFilter : Filter() {

        init {
            // The list is saved once, when the filter is built, so every later query searches the
            // full list rather than an earlier result.
            temporaryContacts = contactListData as ArrayList<String>
        }

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            searchString=constraint.toString()
            val filterResults = FilterResults()
            // A null or empty query restores the full saved list.
            if (constraint == null || constraint.isEmpty()) {
                filterResults.values = temporaryContacts
                filterResults.count = temporaryContacts!!.size

            } else {
                val filteredContacts = ArrayList<String>()

                for (contact in temporaryContacts!!) {
                    // Both sides are lowercased with the default locale, so the query "ANN" keeps
                    // "ann@mail".
                    if (contact.lowercase(Locale.getDefault()).contains(constraint.toString().lowercase(Locale.getDefault()))) {
                        filteredContacts.add(contact)
                    }

                }
                filterResults.values = filteredContacts
                filterResults.count = filteredContacts.size
            }

            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Only the shown list is replaced, so a later, broader query can widen the results
            // again.
            contactListData = results?.values as ArrayList<String>
            if (contactListData.isEmpty())
                onSearchResultsListener.onEmptySearchResultFounded()
            else
                onSearchResultsListener.onSearchResultFounded()
            notifyDataSetChanged()
        }

    }

    internal fun stopLoadingAndShowNetworkErrorAsFooter() {
        loadMoreController.isLoading = false
        // Rebinds only the footer, which sits at index size, so it redraws with the loading flag
        // cleared.
        notifyItemChanged(contactListData.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {

        // Any other view type gets the footer holder.
        return if (itemType == ROW_ITEM)
            ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.view_subscriber, parent, false))
        else
            LoadMoreItemViewHolder(LayoutInflater.from(context), parent, loadMoreController)

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        if (viewHolder is ContactViewHolder) {
            val contact = contactListData[position]
            // While a search is active, the matching text in each row is highlighted.
            if(searchString.isNotEmpty()){
                viewHolder.emailAddress.setSpannableString(context,contact,searchString)
            }else{
                viewHolder.emailAddress.text = contact
            }
            viewHolder.score.gone()
            viewHolder.itemView.tag = contact
            // In the light theme, the card is drawn flat with a border drawable.
            if (!AppThemeHelper.isDarkTheme()) {
                viewHolder.subscriberCard.cardElevation = 0f
                viewHolder.subscriberCard.background = ContextCompat.getDrawable(context, R.drawable.subscriber_card_border)
            }
        } else if (viewHolder is LoadMoreItemViewHolder) {
            // A narrowed search result shows the record count instead of loading more
            if (loadMoreController.isLoadMoreAvailable && !(temporaryContacts != null && contactListData.size < temporaryContacts!!.size)) {

                // With a network connection, the footer shows progress and resets the loading
                // flag. Without one, it shows the error text and the retry button.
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

            } else {
                // This branch covers two cases: paging is off, or a search is narrowing the list.
                viewHolder.progressBar.gone()
                viewHolder.recordCount.visible()
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the slot just past the last contact is the footer, and only while paging is
        // available.
        return if (loadMoreController.isLoadMoreAvailable && position == contactListData.size) {
            ROW_LOAD_MORE
        } else {
            ROW_ITEM
        }
    }

    override fun getItemCount(): Int {

        // Adds one slot for the footer. For example, 20 contacts with paging available give a
        // count of 21.
        return if (loadMoreController.isLoadMoreAvailable) {
            contactListData.size + 1
        } else {
            contactListData.size
        }
    }

    inner class ContactViewHolder(view: View) : BaseContactViewHolder(view) {
        val emailAddress: TextView = view.findViewById(R.id.subscriberEmailAddress)
        var score: TextView = view.findViewById(R.id.contactScore)
        val subscriberCard: CardView = view.findViewById(R.id.subscriberCard)
    }

    open inner class BaseContactViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Resets the filter and the saved list, so the next search builds a new snapshot of the new
     * data. It also resets the paging flags and rebinds everything.
     */
    fun swapItems(contactListData: List<String>, isLoadMoreAvailable: Boolean) {

        this.contactListData = contactListData
        contactFilter = null
        temporaryContacts = null
        loadMoreController.isLoadMoreAvailable = isLoadMoreAvailable
        loadMoreController.isLoading = false
        notifyDataSetChanged()

    }


    /**
     * With paging off, the item count equals the list size, so the footer disappears.
     */
    fun disableLoadMore() {
        loadMoreController.isLoadMoreAvailable = false
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }

}
