/*
 * Adapter for a campaign list that shows each campaign as a compact, card or full-card row, plus
 * placeholder rows and a load-more footer, and tells the header and divider decorations where
 * sections start and end. Data comes in through swapItems, which replaces the list, and
 * addMoreItems, which appends a page. Both diff the old and new lists with
 * CampaignListDiffUtilCallback and reset loadMoreController before dispatching updates. Binding
 * reads viewItemList by position, and campaignRecordCount, the number of campaigns loaded so far,
 * goes to onLoadMoreListener when the footer asks for more. Section ids come from each campaign's
 * sectionHeaderString, and in landscape (except full cards) hasHeader and hasDivider look two
 * positions back or forward instead of one.
 */
package com.zoho.campaigns.viewpresenter.campaign.list

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.LoadMoreItemViewHolder
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.components.RecyclerViewSectionHeaderDecoration
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.goneIfNot
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.inVisible
import com.zoho.campaigns.ktextensions.isNullOrEmpty
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.ktextensions.visibleIfNot
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.DummyViewItem
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.campaign.CampaignStatusHelper
import com.zoho.campaigns.viewpresenter.campaign.list.viewholders.CampaignItemViewHolder
import com.zoho.campaigns.viewpresenter.campaign.list.viewholders.CardItemViewHolder
import com.zoho.campaigns.viewpresenter.campaign.list.viewholders.CompactItemViewHolder
import com.zoho.campaigns.viewpresenter.campaign.list.viewholders.FullCardItemViewHolder
import com.zoho.campaigns.viewpresenter.campaign.list.viewholders.GroupingItemViewHolder
import com.zoho.campaigns.viewpresenter.campaign.list.viewholders.OnViewHolderClickedListener
import com.zoho.campaigns.viewpresenter.common.DummyViewHolder
import com.zoho.campaigns.widget.campaignreport.CampaignReportWidgetConfigurationActivity

/**
 * listItemType picks which row holder onCreateViewHolder builds, and sortByType picks which date
 * each row shows.
 */
class CampaignListRecyclerViewAdapterV3(
    val context: Context,
    val activity: FragmentActivity,
    val recyclerView: RecyclerView,
    var viewItemList: ArrayList<BaseViewItem>,
    var listItemType: ListItemType = ListItemType.CARD,
    var sortByType: SortByType,
    private val campaignListCallbacks: CampaignListRecyclerViewWithoutStickyHeaderAdapter.CampaignListRecyclerViewAdapterCallbacks,
    private val onLoadMoreListener: OnLoadMoreListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        CustomDividerItemDecoration.CustomDividerCallback,
        RecyclerViewSectionHeaderDecoration.RecyclerViewSectionHeaderCallback,
        OnViewHolderClickedListener {

    /**
     * Grows in addMoreItems by each page's originalRecordCount and is reset in swapItems, e.g. 20
     * after the first page and 40 after a second page of 20.
     */
    private var campaignRecordCount: Int = 0 //Dont use viewItemList.size it will cause problem because loadmoreviewitem (type of BaseViewItem) is part of viewitemlist
    private val campaignKeyAndDrawableMapper = HashMap<String, Drawable>()
    /**
     * Read once when the adapter is built and used only for the full-card preview, while
     * hasDivider and hasHeader read the orientation again on every call.
     */
    private val isLandscape = AppUtil.getDeviceOrientation(context) == Configuration.ORIENTATION_LANDSCAPE
    /**
     * When the controller asks for more, the request is sent only if there is an active network,
     * and it carries the current campaignRecordCount; offline, nothing is requested and the footer
     * shows its error state on the next bind.
     */
    private val loadMoreController = LoadMoreController(recyclerView, false, object: LoadMoreController.LoadMoreControllerCallback{
        override fun onLoadMore() {
            if(context.hasActiveNetwork()) {
                onLoadMoreListener.onLoadMore(campaignRecordCount)
            }
        }
    })

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object{
        const val VIEW_TYPE_LOAD_MORE = 101
        const val VIEW_TYPE_NORMAL = 100
        const val VIEW_TYPE_DUMMY = 102
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        DebugUtil.logD("CAMP_LISTonCreateViewHolder -> "+listItemType)
        val inflater= LayoutInflater.from(context)

        var viewHolder: RecyclerView.ViewHolder? = null
        // getItemViewType returns only these three values, so one branch always assigns viewHolder
        // and the !! below holds.
        when(viewType){
            VIEW_TYPE_NORMAL->{
                // All holders for the chosen style share this adapter as their click listener, so
                // clicks come back through onViewHolderClicked.
                viewHolder = when(listItemType){
                    ListItemType.COMPACT -> CompactItemViewHolder(inflater, parent, this)
                    ListItemType.CARD -> CardItemViewHolder(inflater, parent, this)
                    ListItemType.FULL_CARD -> FullCardItemViewHolder(inflater, parent, this)
                }
            }
            VIEW_TYPE_LOAD_MORE->{
                viewHolder = LoadMoreItemViewHolder(inflater, parent, loadMoreController)
            }
            VIEW_TYPE_DUMMY -> {
                // Full cards get an empty LinearLayout as their placeholder, and the other two
                // styles inflate the compact dummy row layout.
                if (listItemType != ListItemType.FULL_CARD) {
                    val view = inflater.inflate(R.layout.row_campaign_compact_dummy_layout, parent, false)
                    viewHolder = DummyViewHolder(view)
                } else {
                    val view = LinearLayout(context)
                    viewHolder = DummyViewHolder(view)
                }
            }
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        DebugUtil.logD("CAMP_LISTonBindViewHolder -> "+listItemType)
        // Only campaign holders reach this branch, and getItemViewType maps them from
        // CampaignViewItem positions, so the cast below matches.
        if(viewHolder is CampaignItemViewHolder){
            val campaignViewItem = viewItemList[position] as CampaignViewItem
            val campaign = campaignViewItem.campaign
            val isAbCampaign = campaign.type == "abtesting"
            // Each row gets a transition name from its campaign key, and the same itemView is
            // passed to the click callback.
            viewHolder.itemView.transitionName = campaign.key

            // The date depends on sortByType; if the helper gives nothing, the view is made
            // invisible rather than gone, so its space is kept.
            val dateString = CampaignListHelper.getDateString(context, campaign, sortByType)
            if (dateString.isNullOrEmpty()) {
                viewHolder.date.inVisible()
            } else {
                viewHolder.date.visible()
                viewHolder.date.text = dateString
            }

            viewHolder.name.text = campaign.name
            CampaignStatusHelper.setCampaignStatusOnBadge(context, campaign.campaignStatus, viewHolder.campaignStatusBadge)

            if(isAbCampaign) {
                viewHolder.abCampaignImageView.visible()
            } else {
                viewHolder.abCampaignImageView.gone()
            }

            // A non-null advancedCampaignType takes priority for the icon, and "rss_campaign" is a
            // fallback that uses the same helper with a fixed key.
            if (campaign.advancedCampaignType != null) {
                viewHolder.advancedCampaignImageView.visible()
                CampaignListHelper.setAdvancedCampaignIcon(campaign.advancedCampaignType, viewHolder.advancedCampaignImageView)
            } else if (campaign.type == "rss_campaign") {
                viewHolder.advancedCampaignImageView.visible()
                CampaignListHelper.setAdvancedCampaignIcon("rss_campaign", viewHolder.advancedCampaignImageView)
            } else {
                viewHolder.advancedCampaignImageView.gone()
            }

            when(viewHolder){
                is CompactItemViewHolder -> {
                    // The dot is shown only when at least one badge applies (the "abtesting" type,
                    // an advanced type, or rss), keeping it in step with the icons set above.
                    if (!(isAbCampaign || campaign.advancedCampaignType != null || campaign.type == "rss_campaign")) {
                        viewHolder.dot.goneIfNot()
                    } else {
                        viewHolder.dot.visibleIfNot()
                    }
                }
                is CardItemViewHolder ->{
                    // Inside the widget configuration screen, every stat and badge is hidden, and
                    // the date always uses LAST_MODIFIED whatever sortByType is, with padding
                    // adjusted for the smaller row.
                    if(context is CampaignReportWidgetConfigurationActivity){
                        viewHolder.apply {
                            openPercent.gone()
                            clickPercent.gone()
                            openPercentageLabel.gone()
                            clickPercentageLabel.gone()
                            campaignStatusBadge.gone()
                            dot.gone()
                            abCampaignImageView.gone()
                            advancedCampaignImageView.gone()
                            date.text = CampaignListHelper.getDateString(context, campaign, SortByType.LAST_MODIFIED)
                            date.setPadding(date.paddingLeft, 0, date.paddingRight, date.paddingBottom)
                            name.setPadding(name.paddingLeft, name.paddingTop, name.paddingRight, ViewUtils.convertDpToPixels(R.dimen.margin_4dp))
                        }
                    }else {
                        val campaignQuickReport = campaign.campaignQuickReport
                        // Stats are hidden when there is no quick report or when both opened and
                        // clicked are exactly the string "0"; if only one is "0", e.g. opened "12"
                        // and clicked "0", both are shown.
                        if (campaignQuickReport != null && !(campaignQuickReport.openedPercent == "0" &&
                                        campaignQuickReport.clickedPercent == "0")) {
                            viewHolder.apply {
                                openPercent.visible()
                                clickPercent.visible()
                                openPercentageLabel.visible()
                                clickPercentageLabel.visible()

                            }
                            viewHolder.openPercent.text = context.getString(R.string.suffix_percentage, campaignQuickReport.openedPercent)
                            viewHolder.clickPercent.text = context.getString(R.string.suffix_percentage, campaignQuickReport.clickedPercent)
                        } else {
                            viewHolder.apply {
                                openPercent.gone()
                                clickPercent.gone()
                                openPercentageLabel.gone()
                                clickPercentageLabel.gone()
                            }
                        }
                        if (!(isAbCampaign || campaign.advancedCampaignType != null || campaign.type == "rss_campaign")) {
                            viewHolder.dot.goneIfNot()
                        } else {
                            viewHolder.dot.visibleIfNot()
                        }
                    }
                }
                is FullCardItemViewHolder ->{
                    // The preview card exists only where the holder has one (nullable), and the
                    // image is loaded only in landscape.
                    if(isLandscape){
                        viewHolder.previewCardView?.visible()
                        viewHolder.previewImageView?.let {
                            updatePreviewImage(it, campaign)
                        }

                    }
                    else{
                        viewHolder.previewCardView?.gone()
                    }
                    if(campaign.campaignQuickReport != null){
                        viewHolder.campaignChart.visible()

                        // Builds four bars at x = 0 to 3 (delivered, opened, clicked, bounced),
                        // and the formatter below turns each x index back into its label.
                        campaign.campaignQuickReport?.let { campaignQuickReport ->
                            val entries = ArrayList<BarEntry>()
                            entries.add(BarEntry(0f, campaignQuickReport.deliveredPercent.toFloat()))
                            entries.add(BarEntry(1f, campaignQuickReport.openedPercent.toFloat()))
                            entries.add(BarEntry(2f, campaignQuickReport.clickedPercent.toFloat()))
                            entries.add(BarEntry(3f, campaignQuickReport.bouncedPercent.toFloat()))

                            val dataSet = BarDataSet(entries, "BarDataSet")
                            viewHolder.campaignChart.setPropertiesAndDataForRecentSentCampaignChart(dataSet, object : ValueFormatter() {
                                override fun getFormattedValue(value: Float): String {
                                    return when (value.toInt()) {
                                        0 -> context.getString(R.string.campaigns_detailsview_report_delivered)
                                        1 -> context.getString(R.string.widget_label_opened)
                                        2 -> context.getString(R.string.widget_label_clicked)
                                        3 -> context.getString(R.string.mailinglist_detailview_label_bounces)
                                        else -> ""
                                    }
                                }
                            })
                            viewHolder.campaignChart.animate()
                        }
                    } else {
                        // Made invisible rather than gone, so a full card without a report keeps
                        // the chart's space.
                        viewHolder.campaignChart.inVisible()
                    }
                }
            }
        }
        else if(viewHolder is LoadMoreItemViewHolder){
            // There are three footer states, checked in order: with no more pages it shows the
            // total count, while loading online it shows a spinner, and offline it shows the error
            // with a retry button.
            when{
                !loadMoreController.isLoadMoreAvailable -> {
                    viewHolder.networkErrorTextView.gone()
                    viewHolder.tryAgainButton.gone()
                    viewHolder.progressBar.gone()
                    viewHolder.recordCount.visible()
                    viewHolder.recordCount.text = getCampaignsLabelWithCount()
                }
                context.hasActiveNetwork() -> {
                    viewHolder.networkErrorTextView.gone()
                    viewHolder.tryAgainButton.gone()
                    viewHolder.progressBar.visible()
                    viewHolder.recordCount.gone()
                }
                else -> {
                    viewHolder.networkErrorTextView.visible()
                    viewHolder.tryAgainButton.visible()
                    viewHolder.progressBar.gone()
                    viewHolder.recordCount.gone()
                }
            }
        }
    }

    /**
     * Gives, for example, "40" followed by the localized campaigns label when 40 campaigns have
     * been loaded.
     */
    private fun getCampaignsLabelWithCount(): String {
        return "$campaignRecordCount ${context.getString(R.string.title_label_text_campaigns)}"
    }

    /**
     * Uses the activity, not the context, for the preview loader call, with the campaign key
     * identifying which preview to put into the image view.
     */
    private fun updatePreviewImage(imageView: ImageView, campaign: Campaign) {
        val previewLoader = Injection.provideCampaignPreviewLoader(context)
        previewLoader.getCampaignPreview(activity, campaign.key, imageView)
    }

    override fun getItemViewType(position: Int): Int {
        DebugUtil.logD("CAMP_LISTgetItemViewType -> "+listItemType)
        // Any item that is not a campaign or load-more item falls back to the dummy type.
        return when(viewItemList[position]) {
            is CampaignViewItem -> VIEW_TYPE_NORMAL
            is DummyViewItem -> VIEW_TYPE_DUMMY
            is LoadMoreViewItem ->  VIEW_TYPE_LOAD_MORE
            else -> VIEW_TYPE_DUMMY
        }
    }

    override fun getItemCount() = viewItemList.size

    /**
     * Positions past the end always get a divider; otherwise a divider is drawn only when the next
     * item, and in landscape also the one after it, is in the same section.
     */
    override fun hasDivider(childAdapterPosition: Int): Boolean {
        if (childAdapterPosition >= viewItemList.size) {
            return true
        } else {
            // When screen orientation changes to landscape, if there are two or more headers with only one item(cards/fullcards) under that header, last item should not be given divider with the next header
            val isLandscape = AppUtil.getDeviceOrientation(context) == Configuration.ORIENTATION_LANDSCAPE
            // Example in landscape with ids [A, A, B]: position 0 sees next A and next-two B, so
            // it gets no divider; if next-two is past the end (-1), it counts as the current id,
            // so only the next item is checked.
            if (isLandscape && listItemType != ListItemType.FULL_CARD) {
                val currentId = getHeaderId(childAdapterPosition)
                val nextId = getHeaderId(childAdapterPosition + 1)
                var nextTwoId = getHeaderId(childAdapterPosition + 2)
                if (nextTwoId == -1L) {
                    nextTwoId = currentId
                }
                return currentId == nextId && currentId == nextTwoId
            } else {
                val currentId = getHeaderId(childAdapterPosition)
                val nextId = getHeaderId(childAdapterPosition + 1)
                return currentId == nextId
            }
        }
    }

    override fun hasHeader(childPosition: Int): Boolean {
        // In landscape mode (except full cards), an item needs a header if either of the two items before it belongs to another section
        val isLandscape = AppUtil.getDeviceOrientation(context) == Configuration.ORIENTATION_LANDSCAPE
        // Example in landscape with ids [A, A, A, B, B]: position 2 gets no header, position 3
        // gets one because its previous item is A, and position 4 also gets one because the item
        // two back is A, so both items in the first row of a section get a header.
        if (isLandscape && listItemType != ListItemType.FULL_CARD) {
            when (childPosition) {
                0, 1 -> {
                    // The first two items always show a header
                    return true
                }
                else -> {
                    val currentId = getHeaderId(childPosition)
                    val previousWithALocalId = getHeaderId(childPosition - 1)
                    // Safe for positions 2 and up only, which the branch above guarantees, since
                    // getHeaderId catches only -1 and not other negative positions.
                    val previousIsNotPortrait = currentId != getHeaderId(childPosition - 2)
                    return currentId != previousWithALocalId || previousIsNotPortrait
                }
            }
        } else {
            // At position 0, the previous id comes from getHeaderId(-1), which is -1, so the first
            // campaign gets a header unless its own id is -1.
            val isThisDifferentFromUpperOne = getHeaderId(childPosition) != getHeaderId(childPosition - 1)
            return isThisDifferentFromUpperOne
        }
    }

    /**
     * Returns -1 for out-of-range positions and for non-campaign items, 0 for a campaign with no
     * section header string, and otherwise that string's hash, so campaigns with equal strings
     * share a section.
     */
    override fun getHeaderId(childPosition: Int): Long {
        if (childPosition >= viewItemList.size || childPosition == -1) {
            return -1
        }
        val viewItem = viewItemList[childPosition]
        val headerId = when (viewItem) {
            is CampaignViewItem -> {
                val sectionHeaderString = viewItem.campaign.sectionHeaderString
                sectionHeaderString?.hashCode()?.toLong() ?: 0L
            }
            else -> -1L
        }
        return headerId
    }

    override fun createSectionHeaderViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // The header holder is given listItemType, so it is built to match the current row style.
        return GroupingItemViewHolder(context, inflater, parent, listItemType)
    }

    override fun bindSectionHeaderView(sectionHeaderViewHolder: RecyclerView.ViewHolder, childPosition: Int) {
        val groupingItemViewHolder = sectionHeaderViewHolder as GroupingItemViewHolder
        val viewItem = viewItemList[childPosition]
        // Only campaign items set the header text; for other items the holder keeps whatever text
        // it had.
        when (viewItem) {
            is CampaignViewItem -> groupingItemViewHolder.createdDate.text = viewItem.campaign.sectionHeaderString
        }
    }

    override fun onViewHolderClicked(position: Int, itemView: View) {
        // The holder can report NO_POSITION while its item is being removed or moved; such clicks,
        // and clicks on items that are not campaigns, are ignored.
        if(position != RecyclerView.NO_POSITION){
            when(val viewItem = viewItemList[position]){
                is CampaignViewItem ->{
                    campaignListCallbacks.onCampaignListItemCLicked(viewItem.campaign, itemView)
                }
            }
        }
    }

    fun swapItems(campaignListData: CampaignListData){
        // The controller state is reset before the footer is rebound, so the footer shows the new
        // availability instead of a spinner left over from loading.
        loadMoreController.apply {
            isLoadMoreAvailable = campaignListData.isLoadMoreAvailable
            isLoading = false
        }
        // The diff runs against the current list before it is replaced, and the list and count are
        // updated before dispatch so rebinding triggered by dispatch reads the new data.
        val diffUtilCallback = CampaignListDiffUtilCallback(viewItemList, campaignListData.viewItemList)
        val diffUtilResult = DiffUtil.calculateDiff(diffUtilCallback)
        this.viewItemList = campaignListData.viewItemList as ArrayList<BaseViewItem>
        campaignRecordCount = campaignListData.originalRecordCount
        diffUtilResult.dispatchUpdatesTo(this)
    }

    /**
     * Only stores the value; rows already shown keep their old date until they are bound again.
     */
    fun updateSortByType(sortByType: SortByType) {
        this.sortByType = sortByType
    }

    fun addMoreItems(campaignListData: CampaignListData) {
        loadMoreController.apply {
            isLoadMoreAvailable = campaignListData.isLoadMoreAvailable
            isLoading = false
        }
        // A snapshot is taken because viewItemList is cleared and refilled in place below.
        val oldList = ArrayList<BaseViewItem>().apply { addAll(viewItemList) }
        val newViewItemList = ArrayList<BaseViewItem>().apply {
            //dropLast(1) drops the last element of the current list
            addAll(viewItemList.dropLast(1)) //last element in viewItemList will be loadmore item
            addAll(campaignListData.viewItemList) //new viewItem list
        }
        val diffUtilCallback = CampaignListDiffUtilCallback(oldList, newViewItemList)
        val diffUtilResult = DiffUtil.calculateDiff(diffUtilCallback)
        viewItemList.clear()
        viewItemList.addAll(newViewItemList)
        // The count is added to, not replaced, so the next onLoadMore request carries the total
        // across all pages loaded so far.
        campaignRecordCount += campaignListData.originalRecordCount
        diffUtilResult.dispatchUpdatesTo(this)
    }

    /**
     * Rebinds only the last position, which is the load-more footer; with loading stopped, the
     * footer shows the error if the network is down, or a spinner if it has come back.
     */
    fun stopLoadingAndShowNetworkErrorAsFooter() {
        loadMoreController.apply {
            isLoading = false
        }
        notifyItemChanged(viewItemList.size - 1)
    }

    class CampaignListDiffUtilCallback(private val oldViewItemList: List<BaseViewItem>, private val newViewItemList: List<BaseViewItem>) : DiffUtil.Callback(){
        override fun getOldListSize() = oldViewItemList.size
        override fun getNewListSize() = newViewItemList.size

        /**
         * Campaigns match by key; any dummy matches any dummy and any load-more item matches any
         * load-more item, so these are moved or updated instead of removed and added again.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldViewItem = oldViewItemList[oldItemPosition]
            val newViewItem = newViewItemList[newItemPosition]

            return when{
                oldViewItem is CampaignViewItem && newViewItem is CampaignViewItem ->{
                    oldViewItem.campaign.key == newViewItem.campaign.key
                }
                oldViewItem is DummyViewItem && newViewItem is DummyViewItem ->{
                    true
                }
                oldViewItem is LoadMoreViewItem && newViewItem is LoadMoreViewItem ->{
                    true
                }
                else -> false
            }
        }

        /**NOTE: If changes in member variable/fields of a dataClass only then data class will be different->(areContentSame will be false)
        and adapter refresh views with updates(onBind)*/
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldViewItem = oldViewItemList[oldItemPosition]
            val newViewItem = newViewItemList[newItemPosition]
            // Only campaigns compare by equality; dummy and load-more pairs always count as
            // changed, so a dispatch always rebinds them, which refreshes the footer's state.
            return when{
                oldViewItem is CampaignViewItem && newViewItem is CampaignViewItem ->{
                    oldViewItem.campaign == newViewItem.campaign
                }
                else -> false
            }
        }
    }
}
