/*
 * Drives a RecyclerView list of SMS campaigns, search-history rows and a trailing load-more row.
 * Callers supply rows through the constructor, through changeItems (diffed) or through updateData
 * (full refresh). getItemViewType picks a pre-sent or post-sent campaign layout from the campaign
 * status, and onBindViewHolder fills campaign rows through smsCampaignsListDataProvider, which
 * maps field ids to text and icons. Header and divider placement comes from getHeaderId, whose
 * grouping key follows sortBy. selectedPosition is shared by the click listener and setBgColor,
 * and isError with errorData decides how the load-more row renders.
 */
package com.zoho.ma.viewpresenter.sms.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHolderItemLayout
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.ma.R
import com.zoho.ma.base.BaseAdapterWithDecorator
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.NewLoadMoreItemViewHolder
import com.zoho.ma.databinding.ItemSearchHistoryBinding
import com.zoho.ma.databinding.ViewSectionHeaderBinding
import com.zoho.ma.domain.sms.datamodel.SmsCampaignsListResponse.SortBy
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.ktextensions.makePrimarySpan
import com.zoho.ma.util.DebugUtil
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.DummyViewItem
import com.zoho.ma.viewpresenter.GroupingViewItem
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import com.zoho.ma.viewpresenter.contactcontainer.ContactContainerRecyclerViewAdapter
import com.zoho.ma.viewpresenter.search.SearchFragment
import com.zoho.ma.viewpresenter.search.base.SearchHistoryViewHolder
import com.zoho.ma.viewpresenter.sms.SMSMapperStatus
import com.zoho.ma.viewpresenter.sms.SmsCampaignGatewayMapper
import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignsListFragment
import com.zoho.ma.viewpresenter.sms.ui.viewitems.SMSCampaignViewItem
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import java.util.Locale

/**
 * selectedPosition is the adapter index drawn as selected, and it changes on clicks only when
 * isTwoPaneLayoutVisible is true. addDividerBasedOnHeader switches hasDivider between
 * grouping-aware dividers and a divider on every row.
 */
class SmsCampaignsListAdapter(
    val context: Context,
    var viewItemList: ArrayList<BaseViewItem>,
    var preConfig: DisplayElementConstraintLayout.Config,
    var postConfig: DisplayElementConstraintLayout.Config,
    val callbacks: SmsCampaignsListFragment.SmsCampaignsAdapterCallback,
    var sortBy: SortBy = SortBy.CREATED_TIME,
    private var selectedPosition: Int,
    private var isTwoPaneLayoutVisible: Boolean,
    private val addDividerBasedOnHeader: Boolean = true,
    val onSearchHistoryClicked: (Int) -> Unit = {},
) : BaseAdapterWithDecorator() {
    // While true, the load-more row shows errorData instead of loading. It is cleared by
    // changeItems, updateData and the load-more retry.
    private var isError = false
    private var errorData: LoadMoreViewItem? = null
    // Stays -1 until the first click in two-pane mode, and is passed to onSmsCampaignsClicked so
    // the caller learns the previous selection.
    private var lastSelectedPosition = -1


    // Campaigns whose status is in this list get VIEW_TYPE_PRE_SENT; every other campaign status
    // gets VIEW_TYPE_POST_SENT.
    private val preSentSmsCampaignsList = arrayListOf(
        SMSMapperStatus.DRAFT,
        SMSMapperStatus.CONTENT_TO_BE_REVIEWED,
        SMSMapperStatus.REVIEWED,
        SMSMapperStatus.SCHEDULED
    )
    private val postSentSmsCampaignsList = arrayListOf(
        SMSMapperStatus.SENDING_SHORTLY,
        SMSMapperStatus.IN_PROGRESS,
        SMSMapperStatus.PAUSED,
        SMSMapperStatus.STOPPED,
        SMSMapperStatus.RESUMED,
        SMSMapperStatus.SENT
    )

    // The diff runs against the current list before it is replaced. The new list and sortBy must
    // be assigned before dispatching, so that item counts and rebound headers already reflect the
    // new data. Omitting sortBy resets the grouping to CREATED_TIME.
    fun changeItems(newList: List<BaseViewItem>, sortBy: SortBy = SortBy.CREATED_TIME) {
        val callback = SMSCampaignListDiffUtilCallback(
            this.viewItemList,
            ArrayList(newList)
        )
        val diffResult = DiffUtil.calculateDiff(callback)
        this.sortBy = sortBy
        this.viewItemList = ArrayList(newList)
        isError = false
        diffResult.dispatchUpdatesTo(this@SmsCampaignsListAdapter)
    }

    // Performs a full rebind without diffing and leaves sortBy untouched. A null list empties the
    // adapter; otherwise a shallow clone is kept, so later changes to the caller's list do not
    // leak in.
    fun updateData(viewItemList: ArrayList<BaseViewItem>?) {
        if (viewItemList == null) {
            this.viewItemList = ArrayList()
        } else {
            this.viewItemList = viewItemList.clone() as ArrayList<BaseViewItem>
        }
        isError = false
        notifyDataSetChanged()
    }

    // Retry handler for the error row: it clears isError and rebinds the last row. That rebind
    // then shows progress and calls onLoadMore again if the item still reports more data. This
    // relies on the load-more row being last.
    private val loadMoreInteractor =
        object : NewLoadMoreItemViewHolder.LoadMoreListener {
            override fun onLoadMore() {
                isError = false
                notifyItemChanged(viewItemList.size - 1)
            }
        }

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun createSectionHeaderViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        return ContactContainerRecyclerViewAdapter.SectionHeaderViewHolder(
            ViewSectionHeaderBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
    }

    // Header text follows the grouping key used in getHeaderId. For example, under NAME a campaign
    // named "alpha" gets the header "A", while count sorts show the raw number. Rows that are not
    // campaigns leave the header text as it was.
    override fun bindSectionHeaderView(
        sectionHeaderViewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewItem = viewItemList[position]
        val headerHolder = (sectionHeaderViewHolder as ContactContainerRecyclerViewAdapter.SectionHeaderViewHolder)
        if (viewItem is SMSCampaignViewItem) {
            headerHolder.binding.headerTextView.text = when (sortBy) {
                SortBy.CREATED_TIME -> {
                    viewItem.createdDateWithMonthYear?.uppercase(
                        Locale.ROOT
                    ).toString()
                }

                SortBy.NAME -> {
                    viewItem.smsCampaignName.take(1).uppercase(Locale.ROOT)
                }

                SortBy.DELIVERED_COUNT -> {
                    viewItem.deliveredCount.toString()
                }

                SortBy.CLICKED_COUNT -> {
                    viewItem.clickedCount.toString()
                }
            }
        }
    }

    // Rows that share a grouping key get the same id, so only the first of a run gets a header.
    // Out-of-range positions, -1 and non-campaign rows return -1.
    override fun getHeaderId(position: Int): Long {
        var headerValue = 0
        if (position >= viewItemList.size || position == -1) {
            return -1
        }
        when (val viewItem = viewItemList[position]) {
            is SMSCampaignViewItem -> {
                headerValue = when (sortBy) {
                    SortBy.CREATED_TIME -> {
                        viewItem.createdDateWithMonthYear.hashCode()
                    }

                    SortBy.NAME -> {
                        // Lowercasing before hashing puts "apple" and "Avocado" in one group,
                        // which matches the single uppercase letter that bindSectionHeaderView
                        // shows for it.
                        viewItem.smsCampaignName.take(1).lowercase(Locale.ROOT).hashCode()
                    }

                    SortBy.CLICKED_COUNT -> {
                        viewItem.clickedCount.hashCode()
                    }

                    SortBy.DELIVERED_COUNT -> {
                        viewItem.deliveredCount.hashCode()
                    }

                    else -> {
                        viewItem.createdDateWithMonthYear.hashCode()
                    }
                }
                return headerValue.toLong()
            }
        }
        return -1
    }

    override fun getItemCount(): Int = viewItemList.size

    // Any unrecognised row type falls back to the pre-sent campaign layout.
    override fun getItemViewType(position: Int): Int {
        return when (val item = viewItemList[position]) {
            is SMSCampaignViewItem -> {
                if (preSentSmsCampaignsList.contains(item.smsCampaignStatus)) {
                    VIEW_TYPE_PRE_SENT
                } else {
                    VIEW_TYPE_POST_SENT
                }
            }

            is SearchFragment.SearchHistoryData -> {
                SEARCH_HISTORY
            }

            is LoadMoreViewItem -> {
                VIEW_TYPE_LOAD_MORE
            }

            else -> {
                VIEW_TYPE_PRE_SENT
            }
        }
    }

    // A row gets a divider only when the next row has the same header id and is not the load-more
    // row. For rows [Jan, Jan, Feb], row 0 gets a divider and row 1 does not, because a header
    // follows it. A last campaign row compares against -1 and so gets none.
    override fun hasDivider(position: Int): Boolean {
        if (addDividerBasedOnHeader) {
            val nextHeaderId = getHeaderId(position + 1)
            val headerId = getHeaderId(position)
            return (position + 1 > viewItemList.size - 1 ||
                (viewItemList[position + 1] !is LoadMoreViewItem && nextHeaderId == headerId)) &&
                (viewItemList.size - 1 > position || (viewItemList[position] !is LoadMoreViewItem)) &&
                nextHeaderId == headerId
        }
        return true
    }

    override fun hasHeader(position: Int): Boolean {
        // At position 0 the previous id is -1, so the first campaign row gets a header.
        return getHeaderId(position) != getHeaderId(position - 1)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        DebugUtil.logD("CAMP_LISTonBindViewHolder -> $viewHolder")
        when {
            viewHolder is SmsCampaignsListViewHolder -> {
                // Colours are set before setData, on every bind, so recycled views never keep
                // another row's selection colours.
                setBgColor(position, viewHolder.layout)
                viewHolder.layout.setData(viewItemList[position] as SMSCampaignViewItem, smsCampaignsListDataProvider)
            }

            viewHolder is SearchHistoryViewHolder -> {
                // The last search-history row hides its divider.
                if (position == viewItemList.size - 1) {
                    viewHolder.divider.inVisible()
                } else {
                    viewHolder.divider.visible()
                }

                viewHolder.name.text = (viewItemList[position] as SearchFragment.SearchHistoryData).searchName
            }
            viewHolder is NewLoadMoreItemViewHolder -> {
                val item = viewItemList[position] as LoadMoreViewItem
                // An error takes precedence over loading, so a failed page stays on the error view
                // until a retry or a new list clears isError.
                if (isError) {
                    val errorItem = errorData
                    viewHolder.setError(errorItem?.errorTitle, errorItem?.errorMessage, errorItem?.showTryButton ?: false)
                } else if (item.isLoadMoreAvailable) {
                    viewHolder.showProgressLoading()
                    // Binding this row is what requests the next page. Each rebind while
                    // isLoadMoreAvailable is true asks again.
                    callbacks.onLoadMore(position)
                } else {
                    viewHolder.showRecordsLoaded()
                }
            }
        }
    }

    // Maps display-element field ids to content for one campaign. A null record yields no icon and
    // empty text, and unknown field ids fall back to the creator name.
    private val smsCampaignsListDataProvider =
        object : DisplayElementDataProvider<SMSCampaignViewItem> {

            override fun getIconResource(fieldId: String, recordEntity: SMSCampaignViewItem?): Int? {
                recordEntity ?: return null
                return when (fieldId) {
                    "CREATED_BY" -> R.drawable.owner_16
                    "ADDED_ON" -> R.drawable.calendar_16
                    "GATEWAY" -> {
                        SmsCampaignGatewayMapper.getSmsSmallCampaignGatewayIcon(recordEntity.smsGateway)
                    }

                    else -> null
                }
            }

            override fun getText(
                fieldId: String,
                recordEntity: SMSCampaignViewItem?,
                textView: TextView
            ): CharSequence {
                recordEntity ?: return ""
                return when (fieldId) {
                    "SMS_NAME" -> recordEntity.smsCampaignName
                    "CREATED_BY" -> recordEntity.createdBy ?: "-"
                    "ADDED_ON" -> recordEntity.createdDateWithDayMonth ?: "-"
                    "STATUS" -> {
                        // Besides returning text, this branch restyles the TextView as a padded,
                        // bordered tag coloured by the status, then returns the localised status
                        // label in upper case.
                        val smsStatus = SMSMapperStatus.getColorMapper(recordEntity.smsCampaignStatus)
                        textView.setPadding(
                            ViewUtils.dpToPx(8),
                            ViewUtils.dpToPx(2),
                            ViewUtils.dpToPx(8),
                            ViewUtils.dpToPx(2),
                        )
                        textView.setTextAppearance(ZohoMarketingGardetia.Fonts.getStyleResId(ZohoMarketingGardetiaTextStyle.caption_medium))
                        textView.setTextColor(textView.resources.getColor(R.color.sys_content_primary))
                        setBackground(textView, smsStatus.displayStatus)
                        return context.getString(SMSMapperStatus.getI18NString(smsStatus.value))
                            .uppercase(Locale.ROOT)
                    }

                    "DELIVERED_COUNT" -> {
                        // The count is formatted once for the message and again for
                        // makePrimarySpan, so the span is applied to the number inside the
                        // sentence.
                        val result: String =
                            textView.context.getString(
                                R.string.delivered_colon_param0,
                                recordEntity.deliveredCount.toString().getFormattedString(context)
                            )
                        result.makePrimarySpan(textView.context, recordEntity.deliveredCount.toString().getFormattedString(context))
                    }

                    "CLICKED_COUNT" -> {
                        val result: String =
                            textView.context.getString(
                                R.string.clicked_colon_param0,
                                recordEntity.clickedCount.toString().getFormattedString(context)
                            )
                        result.makePrimarySpan(textView.context, recordEntity.clickedCount.toString().getFormattedString(context))
                    }

                    "GATEWAY" -> {
                        SmsCampaignGatewayMapper.getSmsGateway(recordEntity.smsGateway)
                    }

                    else -> recordEntity.createdBy.orEmpty()
                }
            }

            // Left empty, so profile elements get no data from this adapter.
            override fun setProfileData(
                fieldId: String,
                profileLayout: DisplayElementProfile,
                config: DisplayElementProfile.Config,
                recordEntity: SMSCampaignViewItem?
            ) {
            }

            // Left empty, so action elements get no data from this adapter.
            override fun setDataForAction(
                fieldId: String,
                actionLayout: DisplayElementAction,
                recordEntity: SMSCampaignViewItem?
            ) {
            }
        }

    // These values are the viewType keys matched in onCreateViewHolder and must stay distinct.
    companion object {
        const val VIEW_TYPE_PRE_SENT = 100
        const val VIEW_TYPE_LOAD_MORE = 101
        const val VIEW_TYPE_POST_SENT = 102
        const val SEARCH_HISTORY = 3
    }

    // Fill and stroke colour resources for the status tag, read by setBackground.
    enum class DisplayStatus(val backgroundColor: Int, val strokeColor: Int) {
        DRAFT(R.color.sys_tags_grey_fill, R.color.sys_tags_grey_stroke),
        PAUSED(R.color.sys_tags_red_fill, R.color.sys_tags_red_stroke),
        SENT(R.color.sys_tags_green_fill, R.color.sys_tags_green_stroke),
        SCHEDULED(R.color.sys_tags_orange_fill, R.color.sys_tags_orange_stroke),
        INPROGRESS(R.color.sys_tags_yellow_fill, R.color.sys_tags_yellow_stroke),
        RUNNING(R.color.sys_tags_blue_fill, R.color.sys_tags_blue_stroke),
        STOPPED(R.color.sys_tags_red_fill, R.color.sys_tags_red_stroke)
    }

    data class DisplayStatusWithValue(val displayStatus: DisplayStatus, val value: String)

    inner class SmsCampaignsListViewHolder(
        val layout: DisplayElementHolderItemLayout
    ) : RecyclerView.ViewHolder(layout) {
        init {
            layout.setOnClickListener {
                // Clicks that arrive while the holder is detached or mid-layout have NO_POSITION
                // and are ignored.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // Only in two-pane mode does a click move the highlight; in single pane,
                    // selection and lastSelectedPosition stay as they were.
                    if (isTwoPaneLayoutVisible) {
                        lastSelectedPosition = selectedPosition
                        selectedPosition = bindingAdapterPosition
                    }
                    callbacks.onSmsCampaignsClicked(
                        viewItemList[bindingAdapterPosition] as SMSCampaignViewItem,
                        bindingAdapterPosition,
                        lastSelectedPosition
                    )
                    // A full refresh redraws both the previously selected row and the newly
                    // selected one with their new colours.
                    notifyDataSetChanged()
                }
            }
        }
    }

    // Stores the error content even when isError is false, and rebinds only the row at position -
    // 1.
    fun setErrorState(position: Int, isError: Boolean, title: Int, message: Int, isTryButton: Boolean) {
        this.isError = isError
        errorData = LoadMoreViewItem(title, message, isTryButton)
        notifyItemChanged(position - 1)
    }

    // Any view type not matched below yields null, which the trailing !! turns into a
    // NullPointerException.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            SEARCH_HISTORY -> {
                val binding =
                    ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context))
                SearchHistoryViewHolder(binding) { onSearchHistoryClicked(it) }
            }

            VIEW_TYPE_PRE_SENT -> {
                // Pre-sent and post-sent rows differ only in the layout config they are built
                // with.
                val layout = DisplayElementHolderItemLayout(parent.context, preConfig)
                layout.setCustomSelectionSetup(DFColorRes(R.color.sys_primary_selected))
                SmsCampaignsListViewHolder(layout)
            }

            VIEW_TYPE_LOAD_MORE -> {
                NewLoadMoreItemViewHolder(layoutInflater, parent, loadMoreInteractor)
            }

            VIEW_TYPE_POST_SENT -> {
                val layout = DisplayElementHolderItemLayout(parent.context, postConfig)
                layout.setCustomSelectionSetup(DFColorRes(R.color.sys_primary_selected))
                SmsCampaignsListViewHolder(layout)
            }

            else -> null
        }!!
    }

    // The selected row gets the selected fill and a primary-coloured stripe. Other rows use the
    // container colour for both, so their stripe blends into the background.
    private fun setBgColor(position: Int, layout: DisplayElementHolderItemLayout) {
        val backGroundColor = if (position == selectedPosition) {
            ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_primary_selected)
        } else {
            ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_container_primary)
        }
        val gradientDrawable = if (position == selectedPosition) {
            ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_primary_default)
        } else {
            ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_container_primary)
        }
        layout.changeBackGroundColor(DFColorRes(backGroundColor))
        layout.updateVerticalStripColor(DFColorRes(gradientDrawable), DFColorRes(R.color.sys_container_primary))
    }

    // Builds a rectangle with 4dp corners and a 1dp stroke, using the status colours.
    private fun setBackground(view: View, displayStatus: DisplayStatus) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        val radius = ViewUtils.dpToPx(4f).toFloat()
        gradientDrawable.cornerRadius = radius
        gradientDrawable.setStroke(ViewUtils.dpToPx(1), view.resources.getColor(displayStatus.strokeColor))
        gradientDrawable.setColor(view.resources.getColor(displayStatus.backgroundColor))
        view.background = gradientDrawable
    }

    // Compares the old and new lists that changeItems hands to DiffUtil.
    class SMSCampaignListDiffUtilCallback(
        private val oldViewItemList: List<BaseViewItem>,
        private val newViewItemList: List<BaseViewItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldViewItemList.size
        }

        override fun getNewListSize(): Int {
            return newViewItemList.size
        }

        /**
         * Campaigns match by id. Dummy, load-more and grouping rows match any row of their own
         * type, so a single load-more row keeps its identity across updates. Mixed types never
         * match.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldViewItemList[oldItemPosition]
            val newItem = newViewItemList[newItemPosition]

            if (oldItem is SMSCampaignViewItem && newItem is SMSCampaignViewItem) {
                return oldItem.smsCampaignID == newItem.smsCampaignID
            } else if (oldItem is DummyViewItem && newItem is DummyViewItem) {
                return true
            } else if (oldItem is LoadMoreViewItem && newItem is LoadMoreViewItem) {
                return true
            } else {
                if (oldItem is GroupingViewItem && newItem is GroupingViewItem) {
                    return true
                }
            }
            return false
        }

        /**
         * Only the listed campaign fields are compared, so a change limited to another field, such
         * as the gateway or creator, does not rebind the row. Dummy and load-more rows always
         * count as changed, so every diff rebinds them and can trigger onLoadMore again.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldViewItemList[oldItemPosition]
            val newItem = newViewItemList[newItemPosition]

            if (oldItem is SMSCampaignViewItem && newItem is SMSCampaignViewItem) {
                return oldItem.smsCampaignID == newItem.smsCampaignID &&
                    oldItem.smsCampaignStatus == newItem.smsCampaignStatus &&
                    oldItem.smsCampaignName == newItem.smsCampaignName &&
                    oldItem.clickedCount == newItem.clickedCount &&
                    oldItem.deliveredCount == newItem.deliveredCount &&
                    oldItem.createdDate == newItem.createdDate &&
                    oldItem.updatedDate == newItem.updatedDate
            } else {
                if (oldItem is GroupingViewItem && newItem is GroupingViewItem) {
                    if (oldItem.value == newItem.value) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
