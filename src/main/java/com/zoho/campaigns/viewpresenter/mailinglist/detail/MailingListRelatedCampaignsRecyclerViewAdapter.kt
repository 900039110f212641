/*
 * Shows a mailing list's related campaigns in a RecyclerView as compact campaign rows, placeholder
 * rows and a trailing load-more row, with getItemViewType choosing each row type from the item's
 * class. The same list drives the section headers and dividers: getHeaderId hashes each campaign's
 * sectionHeaderString, and hasHeader and hasDivider compare neighbouring ids, looking two
 * positions away in landscape instead of one. swapItems installs new data, resets the load-more
 * state and drops the cached filter. The filter then narrows viewItemList by campaign name and
 * reports empty or non-empty results to the SearchResultsListener. When LoadMoreController fires,
 * the record count from the last swap is passed to the OnLoadMoreListener.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.LoadMoreItemViewHolder
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.components.ColoredBorderedBadge
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.components.RecyclerViewSectionHeaderDecoration
import com.zoho.campaigns.components.StatusDotView
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.ktextensions.setSpannableString
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.goneIfNot
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.ktextensions.visibleIfNot
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.viewpresenter.DummyViewItem
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.campaign.CampaignPreviewImageLoader
import com.zoho.campaigns.viewpresenter.campaign.CampaignStatusHelper
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListData
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignViewItem
import com.zoho.campaigns.viewpresenter.campaign.list.ListItemType
import com.zoho.campaigns.viewpresenter.campaign.list.viewholders.GroupingItemViewHolder

/**
 * viewItemList holds whatever is currently displayed; both swapItems and filter results replace
 * it, and binding, headers and clicks all index into it.
 */
class MailingListRelatedCampaignsRecyclerViewAdapter(
    val context: Context,
    private var viewItemList: ArrayList<BaseViewItem>,
    private val campaignItemClickedListener: CampaignItemClickedListener,
    onLoadMoreListener: OnLoadMoreListener,
    recyclerView: RecyclerView,
    val searchResultsListener: SearchResultsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CustomDividerItemDecoration.CustomDividerCallback,
    Filterable, RecyclerViewSectionHeaderDecoration.RecyclerViewSectionHeaderCallback {

    /**
     * Stays null until getFilter first runs, and swapItems sets it back to null so the next filter
     * captures the new list.
     */
    private var relatedCampaignsFilter: RelatedCampaignsFilter? = null

    //Search data
    private var searchString: String = ""

    // Original record count of the last swapped data, passed on when loading more
    private var campaignRecordCount = 0

    //Load more data
    private val loadMoreController: LoadMoreController =
        LoadMoreController(recyclerView, false, object : LoadMoreController.LoadMoreControllerCallback {
            override fun onLoadMore() {
                // Forwards the originalRecordCount from the last swapItems, which is 0 before any
                // swap.
                onLoadMoreListener.onLoadMore(campaignRecordCount)
            }
        })

    override fun getFilter(): Filter {
        // Created lazily and reused for every search until swapItems drops it.
        if (relatedCampaignsFilter == null)
            relatedCampaignsFilter = RelatedCampaignsFilter()
        return relatedCampaignsFilter!!
    }

    /**
     * Positions at or past the end always report a divider. In portrait a row gets a divider only
     * when the next row has the same header id, so the last row of a section gets none. In
     * landscape both of the next two positions must match. A position two ahead that is out of
     * range (-1) counts as a match: with ids [A, A], position 0 gets a divider, but position 1
     * does not because position 2 is -1.
     */
    override fun hasDivider(childAdapterPosition: Int): Boolean {
        if (childAdapterPosition >= viewItemList.size)
            return true
        return if (AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            val headerId = getHeaderId(childAdapterPosition)
            val nextPositionHeaderId = getHeaderId(childAdapterPosition + 1)
            var nextToNextPositionHeaderId = getHeaderId(childAdapterPosition + 2)
            if (nextToNextPositionHeaderId == -1L) {
                nextToNextPositionHeaderId = headerId
            }
            headerId == nextPositionHeaderId && headerId == nextToNextPositionHeaderId
        } else {
            getHeaderId(childAdapterPosition) == getHeaderId(childAdapterPosition + 1)
        }
    }

    /**
     * Out-of-range positions, -1 and non-campaign items give -1. A campaign with a null
     * sectionHeaderString gives 0, and any other campaign gives the hash of its header string.
     */
    override fun getHeaderId(childPosition: Int): Long {
        return if (childPosition >= viewItemList.size || childPosition == -1) {
            -1
        } else {
            when (val item = viewItemList[childPosition]) {
                is CampaignViewItem -> {
                    item.campaign.sectionHeaderString?.hashCode()?.toLong() ?: 0
                }
                else -> -1
            }
        }
    }

    /**
     * In landscape the first two positions always start a section, and any later position starts
     * one when either of the two previous ids differs. With ids A, A, B, B, both positions 2 and 3
     * start a header. In portrait position 0 is compared with getHeaderId(-1), which is -1.
     */
    override fun hasHeader(childPosition: Int): Boolean {
        return if (AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            // The first two positions always start a section in landscape
            if (childPosition == 0 || childPosition == 1) {
                true
            } else {
                val headerId = getHeaderId(childPosition)
                val previousPositionHeaderId = getHeaderId(childPosition - 1)
                val previousToPreviousPositionHeaderId = getHeaderId(childPosition - 2)
                headerId != previousPositionHeaderId || headerId != previousToPreviousPositionHeaderId
            }
        } else {
            getHeaderId(childPosition) != getHeaderId(childPosition - 1)
        }
    }

    /**
     * Every section header uses a GroupingItemViewHolder in COMPACT style.
     */
    override fun createSectionHeaderViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        return GroupingItemViewHolder(
            context,
            LayoutInflater.from(context),
            parent as ViewGroup,
            ListItemType.COMPACT
        )
    }

    /**
     * Only campaign items set the header text; for other items the holder keeps whatever text it
     * had.
     */
    override fun bindSectionHeaderView(sectionHeaderViewHolder: RecyclerView.ViewHolder, childPosition: Int) {
        val viewHolder = sectionHeaderViewHolder as GroupingItemViewHolder
        val item = viewItemList[childPosition]
        if (item is CampaignViewItem) {
            viewHolder.createdDate.text = item.campaign.sectionHeaderString
        }
    }

    /**
     * Maps each view type from getItemViewType to a layout, and unknown types fall back to the
     * dummy layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            VIEW_ITEM_CAMPAIGN -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.row_campaign_compact_without_preview, parent, false)
                CampaignCompactItemViewHolder(view)
            }
            VIEW_ITEM_DUMMY -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.row_campaign_compact_dummy_layout, parent, false)
                DummyViewHolder(view)
            }
            VIEW_ITEM_LOAD_MORE -> {
                val layoutInflater = LayoutInflater.from(context)
                LoadMoreItemViewHolder(layoutInflater, parent)
            }
            else -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.row_campaign_compact_dummy_layout, parent, false)
                DummyViewHolder(view)
            }
        }
        return viewHolder
    }

    /**
     * Order of checks matters: any item that is neither a campaign nor a LoadMoreViewItem is shown
     * as a dummy row, so only LoadMoreViewItem reaches the load-more type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewItemList[position]) {
            is CampaignViewItem -> VIEW_ITEM_CAMPAIGN
            is DummyViewItem -> VIEW_ITEM_DUMMY
            !is LoadMoreViewItem -> VIEW_ITEM_DUMMY
            else -> VIEW_ITEM_LOAD_MORE
        }
    }

    override fun getItemCount(): Int {
        return viewItemList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewItems = viewItemList
        if (viewHolder is CampaignCompactItemViewHolder) {
            val itemViewHolder: CampaignCompactItemViewHolder = viewHolder
            val item = viewItems[position] as CampaignViewItem
            val campaign = item.campaign

            // The A/B test flag comes from the type string and controls both the A/B icon and the
            // dot.
            val abTestingCampaign = campaign.type == "abtesting"
            itemViewHolder.date.text = campaign.createdDate


            // searchString is set by performFiltering, so matches are highlighted only while a
            // non-empty query is active.
            if (searchString.isNotEmpty()) {
                itemViewHolder.name.setSpannableString(context, campaign.name, searchString)
            } else
                itemViewHolder.name.text = campaign.name

            CampaignStatusHelper.setCampaignStatusOnBadge(context, campaign.campaignStatus, itemViewHolder.campaignStatusBadge)

            if (abTestingCampaign)
                itemViewHolder.abTestingCampaignImage.visible()
            else
                itemViewHolder.abTestingCampaignImage.gone()

            // Preview loading is skipped when the layout has no previewImageView.
            itemViewHolder.preview?.let { imageView ->
                Injection.provideCampaignPreviewLoader(imageView.context).getCampaignPreview(
                    imageView.context,
                    campaign.key,
                    imageView
                )
            }

            if (campaign.advancedCampaignType != null) {
                // Any non-null type that is not listed falls back to the survey icon.
                val advancedCampaignImageResourceId = when (campaign.advancedCampaignType) {
                    "Zoho Forms" ->
                        R.drawable.ic_zoho_forms_24dp
                    "Shopify" ->
                        R.drawable.ic_shopify_24dp
                    "Eventbrite" ->
                        R.drawable.ic_eventbrite_24dp
                    "rss_campaign" ->
                        R.drawable.ic_rss_24dp
                    "Coupon" ->
                        R.drawable.ic_coupon_24dp
                    "Survey Monkey" ->
                        R.drawable.ic_survey_monkey_24dp
                    else -> R.drawable.ic_zoho_survey_24dp
                }

                itemViewHolder.advancedCampaignTypeIndicator.setImageResource(advancedCampaignImageResourceId)
                itemViewHolder.advancedCampaignTypeIndicator.visible()

                if (campaign.advancedCampaignType == null)
                    itemViewHolder.advancedCampaignTypeIndicator.gone()
            } else
                itemViewHolder.advancedCampaignTypeIndicator.gone()

            // The dot follows whether either indicator, A/B test or advanced type, is present.
            if (abTestingCampaign || campaign.advancedCampaignType != null)
                itemViewHolder.dot.visibleIfNot()
            else
                itemViewHolder.dot.goneIfNot()

        } else if (viewHolder is LoadMoreItemViewHolder) {
            // With nothing more to load, the spinner is hidden and the footer shows the count only
            // above 8. For example, 12 gives "12" followed by the campaigns label, while 5 hides
            // the count. While more data is available, the spinner shows and the count is hidden.
            if (!loadMoreController.isLoadMoreAvailable) {
                (viewHolder as LoadMoreItemViewHolder).progressBar.gone()
                if (campaignRecordCount > 8) {
                    (viewHolder as LoadMoreItemViewHolder).recordCount.visible()
                    viewHolder.recordCount.text =
                        "$campaignRecordCount ${context.getString(R.string.title_label_text_campaigns)}"
                } else
                    viewHolder.recordCount.gone()
            } else {
                (viewHolder as LoadMoreItemViewHolder).progressBar.visible()
                viewHolder.recordCount.gone()
            }
        }
    }

    /**
     * The load-more flags are set before notifyDataSetChanged so the rebound footer reflects them.
     * Resetting isLoading lets the controller request another page.
     */
    fun swapItems(campaignListData: CampaignListData) {
        loadMoreController.isLoadMoreAvailable = campaignListData.isLoadMoreAvailable
        loadMoreController.isLoading = false
        viewItemList = campaignListData.viewItemList as ArrayList<BaseViewItem>
        campaignRecordCount = campaignListData.originalRecordCount
        // Dropping the filter makes the next getFilter capture this new list instead of the old
        // one.
        relatedCampaignsFilter = null
        notifyDataSetChanged()
    }

    /**
     * Binds one campaign row and reports a click on the row with the campaign at its current
     * position.
     */
    inner class CampaignCompactItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        val name: TextView = itemView.findViewById(R.id.campaignNameTextView)
        val date: TextView = itemView.findViewById(R.id.campaignDateTextView)
        val campaignStatusBadge: ColoredBorderedBadge = itemView.findViewById(R.id.campaignStatusBadge)
        val abTestingCampaignImage: ImageView = itemView.findViewById(R.id.abCampaignImageView)
        val advancedCampaignTypeIndicator: ImageView =
            itemView.findViewById(R.id.advancedCampaignImageView)
        /**
         * Nullable because findViewById returns null when the layout lacks this id.
         */
        val preview: ImageView? = itemView.findViewById(R.id.previewImageView)
        val dot: StatusDotView = itemView.findViewById(R.id.dot2)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // A holder can have no adapter position while the list is changing, and indexing with
            // -1 would throw.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The cast holds because only campaign rows use this holder.
            campaignItemClickedListener.onCampaignItemClicked((viewItemList[adapterPosition] as CampaignViewItem).campaign)
        }
    }

    /**
     * Receives the Campaign of a clicked row.
     */
    interface CampaignItemClickedListener {
        fun onCampaignItemClicked(item: Campaign)
    }

    /**
     * View holder for dummy placeholder rows.
     */
    inner class DummyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * A filter that filters by campaign's name.
     */
    inner class RelatedCampaignsFilter : Filter() {

        /**
         * Captured when getFilter builds the filter. swapItems drops the filter, so the next
         * getFilter captures the newly swapped list.
         */
        private var temporaryCampaigns: ArrayList<BaseViewItem> = this@MailingListRelatedCampaignsRecyclerViewAdapter.viewItemList

        /**
         * Android runs this on a Filter worker thread, and it records the query for highlighting
         * before filtering.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            searchString = constraint.toString()
            val filteredResults = FilterResults()
            // An empty query restores the full list captured when the filter was built.
            if (constraint == null || constraint.isEmpty()) {
                filteredResults.values = temporaryCampaigns
                filteredResults.count = temporaryCampaigns.size
                return filteredResults
            }
            // Only campaign items are kept, so the placeholder and load-more rows disappear from
            // filtered results. Matching is a case-insensitive substring test: "news" matches
            // "Monthly Newsletter".
            val filteredCampaigns = java.util.ArrayList<BaseViewItem>()
            temporaryCampaigns.forEach { baseViewItem ->
                if (baseViewItem is CampaignViewItem) {
                    val campaignEdge = baseViewItem.campaign
                    if (campaignEdge.name.lowercase().contains(constraint.toString().lowercase()))
                        filteredCampaigns.add(baseViewItem)
                }
            }
            filteredResults.values = filteredCampaigns
            filteredResults.count = filteredCampaigns.size
            return filteredResults
        }

        /**
         * Runs on the main thread and replaces viewItemList. temporaryCampaigns still holds the
         * unfiltered list, so each new query searches the full list, not the previous results.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            viewItemList = results?.values as ArrayList<BaseViewItem>

            if (viewItemList.isEmpty()) {
                searchResultsListener.onEmptySearchResultFounded()
            } else {
                searchResultsListener.onSearchResultFounded()
            }

            notifyDataSetChanged()
        }
    }

    /**
     * Distinct view type ids returned by getItemViewType and handled in onCreateViewHolder.
     */
    companion object {
        const val VIEW_ITEM_CAMPAIGN = 1000
        const val VIEW_ITEM_DUMMY = 1001
        const val VIEW_ITEM_LOAD_MORE = 1002
    }
}
