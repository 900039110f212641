/*
 * Shows a RecyclerView of search results for one module (campaigns, mailing lists or subscribers),
 * with every match of the search text drawn bold and coloured. When the LoadMoreController says
 * more results exist, a footer row follows the data rows. swapItems replaces the list, the
 * load-more state and the search text together, then redraws everything. Tapping a row fills a
 * Bundle with keys chosen by the module and passes it to the click listener.
 */
package com.zoho.campaigns.globalsearch.list.viewpresenter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.data.local.CampaignListEntry
import com.zoho.campaigns.data.local.GlobalSubscriberListEntry
import com.zoho.campaigns.data.local.MailingListEntry
import com.zoho.campaigns.globalsearch.list.domain.model.CampaignSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.MailingListSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase
import com.zoho.campaigns.globalsearch.list.domain.model.SubscriberSearchResult

import java.util.ArrayList

/**
 * The module string decides which SearchResultsBase subtype each item is cast to, both when
 * binding and on click, so every item in showMoreResults must match that module's type or the cast
 * throws.
 */
class ShowMoreResultsAdapter(
    val context: Context,
    var showMoreResults: ArrayList<SearchResultsBase>,
    private val loadMoreController: LoadMoreController,
    val onShowMoreResultsClickedListener: OnShowMoreResultsClicked,
    val module: String,
    var searchString: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * These are view-type codes used to choose a row layout. They are not item ids.
     */
    companion object {
        val LOAD_MORE_ITEM = 1000
        val ROW_ITEM = 1001
    }

    /**
     * Any view type other than LOAD_MORE_ITEM gets the normal result row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == LOAD_MORE_ITEM) {
            val view = layoutInflater.inflate(R.layout.row_item_load_more, parent, false)
            LoadMoreViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.tag_holder_item, parent, false)
            ShowMoreResultsViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoadMoreViewHolder -> {

            }
            is ShowMoreResultsViewHolder -> {
                // An unknown module gives empty text, so nothing is highlighted.
                val content = when (module) {
                    GlobalSearchActivity.MODULE_CAMPAIGNS -> {
                        (showMoreResults[position] as CampaignSearchResult).searchContent
                    }
                    GlobalSearchActivity.MODULE_MAILINGLISTS -> {
                        (showMoreResults[position] as MailingListSearchResult).searchContent
                    }
                    GlobalSearchActivity.MODULE_SUBSCRIBERS -> {
                        (showMoreResults[position] as SubscriberSearchResult).searchContent
                    }
                    else -> ""
                }
                // The highlight spans go on a Spannable copy, while searching still runs on the
                // plain String content.
                val content2 = Spannable.Factory.getInstance().newSpannable(content)

                // Highlight every case-insensitive occurrence of the search string
                var index = if (searchString.isEmpty()) -1 else content.indexOf(searchString, ignoreCase = true)
                // Each search restarts at index + 1, so overlapping matches are all marked. For
                // example, "aa" in "aaa" matches at 0 and 1.
                while (index >= 0) {
                    // Every match needs its own span objects, because a span instance can only be
                    // attached to a Spannable at one range.
                    val spanStyleBold = StyleSpan(Typeface.BOLD)
                    val spanStyleGrey = ForegroundColorSpan(Color.parseColor("#507093"))
                    val endIndex = index + searchString.length
                    content2.setSpan(spanStyleGrey, index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    content2.setSpan(spanStyleBold, index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    index = content.indexOf(searchString, index + 1, ignoreCase = true)
                }

                val searchResultsBase = showMoreResults[position]
                holder.name.text = content2
            }
        }
    }

    /**
     * With 20 results and more available, this returns 21; the extra slot is the footer.
     */
    override fun getItemCount(): Int {
        return if (loadMoreController.isLoadMoreAvailable) showMoreResults.size + 1 else showMoreResults.size
    }

    /**
     * The footer can only sit at index showMoreResults.size, which is one past the last result,
     * and only while load-more is available.
     */
    override fun getItemViewType(position: Int): Int {
        return if (loadMoreController.isLoadMoreAvailable && position == showMoreResults.size)
            LOAD_MORE_ITEM
        else
            ROW_ITEM
    }

    /**
     * Resetting isLoading to false lets the controller start another page request once this batch
     * is shown. The full redraw is needed because the list, the footer and the highlighting can
     * all change at once.
     */
    fun swapItems(showMoreResults: ArrayList<SearchResultsBase>, isLoadMoreAvailable: Boolean, searchString: String) {
        this.showMoreResults = showMoreResults
        loadMoreController.isLoadMoreAvailable = isLoadMoreAvailable
        loadMoreController.isLoading = false
        this.searchString = searchString
        notifyDataSetChanged()
    }

    /**
     * The holder is an inner class so onClick can read the adapter's current list and module.
     */
    inner class ShowMoreResultsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val name: TextView = itemView.findViewById(R.id.tagName)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * The bundle keys follow the local table column names for each module. For subscribers,
         * the shown text is stored as the email address. An unknown module sends an empty bundle.
         */
        override fun onClick(v: View?) {
            val position = adapterPosition
            val bundle = Bundle()
            when {
                module == GlobalSearchActivity.MODULE_CAMPAIGNS -> {
                    val result = showMoreResults[position] as CampaignSearchResult
                    bundle.putString(CampaignListEntry.COLUMN_CAMPAIGN_KEY, result.campaignKey)
                    bundle.putString(CampaignListEntry.COLUMN_CAMPAIGN_TYPE, result.campaignType)
                }

                module == GlobalSearchActivity.MODULE_MAILINGLISTS -> {
                    val result = showMoreResults[position] as MailingListSearchResult
                    bundle.putString(MailingListEntry.COLUMN_MAILING_LIST_KEY, result.mailingListKey)
                    bundle.putString(MailingListEntry.COLUMN_MAILING_LIST_NAME, result.searchContent)
                }

                module == GlobalSearchActivity.MODULE_SUBSCRIBERS -> {
                    val result = showMoreResults[position] as SubscriberSearchResult
                    bundle.putString(GlobalSubscriberListEntry.COLUMN_EMAIL_ADDRESS, result.searchContent)
                }
            }
            onShowMoreResultsClickedListener.onShowMoreResultClicked(bundle, module)
        }
    }

    /**
     * The footer has no data to bind, so its holder carries only the inflated view.
     */
    class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * This is implemented by the screen that opens the tapped result from the bundle and the
     * module.
     */
    interface OnShowMoreResultsClicked {
        fun onShowMoreResultClicked(bundle: Bundle, module: String)
    }
}
