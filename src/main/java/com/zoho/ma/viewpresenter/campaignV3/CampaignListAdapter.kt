package com.zoho.ma.viewpresenter.campaignV3

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHolderItemLayout
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.ma.R
import com.zoho.ma.base.BaseAdapterWithDecorator
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.LoadMoreViewItemV2
import com.zoho.ma.base.NewLoadMoreItemViewHolder
import com.zoho.ma.databinding.ItemSearchHistoryBinding
import com.zoho.ma.databinding.ViewSectionHeaderBinding
import com.zoho.ma.domain.campaignV3.model.CampaignListDataModel
import com.zoho.ma.domain.campaignV3.model.CampaignV3
import com.zoho.ma.domain.campaignV3.model.DisplayCampaignStatus
import com.zoho.ma.domain.campaignV3.model.EmailSortBy
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.ktextensions.makePrimarySpan
import com.zoho.ma.ktextensions.setStatusBackground
import com.zoho.ma.util.CampaignStatusHelper
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.contactcontainer.ContactContainerRecyclerViewAdapter
import com.zoho.ma.viewpresenter.search.SearchFragment
import com.zoho.ma.viewpresenter.search.base.SearchHistoryViewHolder
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.AKSwipeTouchHelper
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import java.util.Locale

/**
 * The rows of the email campaign list (and of search in the email module): campaigns laid out by
 * [preSentConfig] until they are sent (drafts and scheduled ones) and by [postSentConfig] after
 * (with their open and click counts), search history rows and the trailing load-more row.
 * Rows are grouped under section headers by the month they were created in, or by the first
 * letter of the name when sorted by name; count sorts have no sections.
 *
 * [swipeTouchHelper] is the list's swipe helper (null where rows are not swiped, as in search);
 * the swiped actions reach [interaction] through [CampaignListInteraction.onSwipeAction]. The rows
 * are not wrapped in the swipe library's row layout yet: that layout class is not in the tree.
 */
class CampaignListAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    viewItems: MutableList<BaseViewItem>,
    private var sortBy: EmailSortBy,
    private val interaction: CampaignListInteraction,
    private val preSentConfig: DisplayElementConstraintLayout.Config,
    private val postSentConfig: DisplayElementConstraintLayout.Config,
    private val swipeTouchHelper: AKSwipeTouchHelper? = null,
    private val isSwipeEnabled: Boolean = swipeTouchHelper != null,
    val onSearchHistoryClicked: (position: Int) -> Unit = { },
) : BaseAdapterWithDecorator() {

    interface CampaignListInteraction {
        fun onSwipeAction(holder: RecyclerView.ViewHolder, actionId: String, campaign: CampaignV3)
        fun onCampaignSelected(campaign: CampaignV3)
        fun loadMore(nextPageNumber: Int)
    }

    var viewItemList: List<BaseViewItem> = viewItems
        private set

    inner class CampaignViewHolder(val layout: DisplayElementHolderItemLayout) :
        RecyclerView.ViewHolder(layout) {
        init {
            // Clicks are ignored while the holder has no adapter position, e.g. during removal.
            layout.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    (viewItemList[position] as? CampaignListViewItem)?.let { interaction.onCampaignSelected(it.campaign) }
                }
            }
        }
    }

    private val dataProvider = object : DisplayElementDataProvider<BaseViewItem> {
        override fun getIconResource(fieldId: String, data: BaseViewItem?): Int? = when (fieldId) {
            "created_on" -> R.drawable.calendar_16
            "created_by" -> R.drawable.owner_16
            else -> null
        }

        override fun getText(tag: String, data: BaseViewItem?, textView: TextView): CharSequence {
            val campaign = (data as? CampaignListViewItem)?.campaign ?: return ""
            return when (tag) {
                "cmp_name" -> campaign.name
                "created_on" -> campaign.createdDate ?: "-"
                "created_by" -> campaign.createdBY
                "status" -> {
                    // The status is drawn as a tag: padded caption text on the status colours.
                    val badge = CampaignStatusHelper.getCampaignBadgeDetail(textView.context, campaign.status)
                    textView.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(2), ViewUtils.dpToPx(8), ViewUtils.dpToPx(2))
                    textView.setTextAppearance(ZohoMarketingGardetia.Fonts.getStyleResId(ZohoMarketingGardetiaTextStyle.caption_medium))
                    textView.setTextColor(textView.context.getColor(R.color.sys_content_primary))
                    textView.setStatusBackground(badge)
                    badge.campaignDisplayName.uppercase(Locale.ROOT)
                }
                "opened_count" -> {
                    val count = campaign.opensCount.getFormattedString(textView.context)
                    textView.context.getString(R.string.opened_colon_param0, count).makePrimarySpan(textView.context, count)
                }
                "clicked_count" -> {
                    val count = campaign.clicksCount.getFormattedString(textView.context)
                    textView.context.getString(R.string.clicked_colon_param0, count).makePrimarySpan(textView.context, count)
                }
                else -> ""
            }
        }
    }

    private fun isPreSent(campaign: CampaignV3): Boolean = CampaignStatusHelper.checkCampaignStatus(
        campaign.status, listOf(DisplayCampaignStatus.DRAFT, DisplayCampaignStatus.SCHEDULED)
    )

    override fun getItemViewType(position: Int): Int = when (val item = viewItemList[position]) {
        is SearchFragment.SearchHistoryData -> SEARCH_HISTORY
        is LoadMoreViewItemV2 -> VIEW_TYPE_LOAD_MORE
        is CampaignListViewItem -> if (isPreSent(item.campaign)) VIEW_TYPE_PRE_SENT else VIEW_TYPE_POST_SENT
        else -> VIEW_TYPE_POST_SENT
    }

    override fun getItemCount(): Int = viewItemList.size

    /** The section a row belongs to; null for rows outside sections and for count sorts. */
    private fun sectionOf(position: Int): String? {
        if (position < 0 || position >= viewItemList.size) return null
        val campaign = (viewItemList[position] as? CampaignListViewItem)?.campaign ?: return null
        return when (sortBy) {
            EmailSortBy.CREATED_DATE -> campaign.sectionHeaderDate
            EmailSortBy.Name -> campaign.name.take(1).uppercase(Locale.ROOT)
            else -> null
        }
    }

    override fun getHeaderId(position: Int): Long = sectionOf(position)?.hashCode()?.toLong() ?: -1

    override fun hasHeader(position: Int): Boolean =
        sectionOf(position) != null && getHeaderId(position) != getHeaderId(position - 1)

    // A row gets a divider only when the next row is in the same section.
    override fun hasDivider(position: Int): Boolean =
        position >= viewItemList.size - 1 || getHeaderId(position) == getHeaderId(position + 1)

    override fun createSectionHeaderViewHolder(parent: RecyclerView): RecyclerView.ViewHolder =
        ContactContainerRecyclerViewAdapter.SectionHeaderViewHolder(
            ViewSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun bindSectionHeaderView(sectionHeaderViewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = sectionHeaderViewHolder as ContactContainerRecyclerViewAdapter.SectionHeaderViewHolder
        holder.binding.headerTextView.text = sectionOf(position).orEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_LOAD_MORE -> NewLoadMoreItemViewHolder(
                inflater, parent,
                object : NewLoadMoreItemViewHolder.LoadMoreListener {
                    // Retrying from the row asks again for the page after the loaded campaigns.
                    override fun onLoadMore() {
                        interaction.loadMore(viewItemList.count { it is CampaignListViewItem })
                    }
                })

            SEARCH_HISTORY -> SearchHistoryViewHolder(ItemSearchHistoryBinding.inflate(inflater)) { position ->
                onSearchHistoryClicked(position)
            }

            else -> {
                val layout = DisplayElementHolderItemLayout(
                    parent.context,
                    if (viewType == VIEW_TYPE_PRE_SENT) preSentConfig else postSentConfig
                )
                layout.setCustomSelectionSetup(DFColorRes(R.color.sys_primary_selected))
                CampaignViewHolder(layout)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CampaignViewHolder -> holder.layout.setData(viewItemList[position], dataProvider)

            is SearchHistoryViewHolder -> {
                // The last search history row hides its divider.
                if (position == viewItemList.size - 1) holder.divider.inVisible() else holder.divider.visible()
                holder.name.text = (viewItemList[position] as SearchFragment.SearchHistoryData).searchName
            }

            is NewLoadMoreItemViewHolder -> {
                val loadMore = viewItemList[position] as LoadMoreViewItemV2
                if (loadMore.isLoadMoreAvailable) {
                    if (loadMore.error != null) {
                        holder.setError(loadMore.error)
                    } else {
                        holder.showProgressLoading()
                        interaction.loadMore(viewItemList.count { it is CampaignListViewItem })
                    }
                } else {
                    holder.showRecordsLoaded()
                }
            }
        }
    }

    /**
     * Shows the rows of [model]. With [changeDataSet] (a new filter or sort) the sections are
     * redrawn as well.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun swapItems(model: CampaignListDataModel, changeDataSet: Boolean = true) {
        viewItemList = model.viewItemList
        notifyDataSetChanged()
        if (changeDataSet) {
            recyclerView.invalidateItemDecorations()
        }
    }

    /** The sort that the sections follow. */
    fun setSortBy(sortBy: EmailSortBy) {
        this.sortBy = sortBy
    }

    companion object {
        const val VIEW_TYPE_PRE_SENT = 100
        const val VIEW_TYPE_LOAD_MORE = 101
        const val VIEW_TYPE_POST_SENT = 102
        const val SEARCH_HISTORY = 3
    }
}
