/*
 * RecyclerView adapter that shows a flat list of BaseViewItem rows: journey rows, search history
 * rows and a load-more footer. getItemViewType picks a layout for each item, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder fills it from viewItemList at the same
 * position. Journey rows get their icons and text from a DisplayElementDataProvider keyed by field
 * id. Date section headers and dividers come from the BaseAdapterWithDecorator hooks, keyed by a
 * hash of each row's sectionHeaderDate. New data arrives through swapItems, which either replaces
 * the list outright or applies a DiffUtil diff.
 */
package com.zoho.ma.viewpresenter.jouney.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zoho.displayfields.DFStyle
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHolderItemLayout
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.ma.R
import com.zoho.ma.base.BaseAdapterWithDecorator
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.LoadMoreViewItemV2
import com.zoho.ma.base.NewLoadMoreItemViewHolder
import com.zoho.ma.components.OnLoadMoreListener
import com.zoho.ma.databinding.ItemSearchHistoryBinding
import com.zoho.ma.databinding.ViewSectionHeaderBinding
import com.zoho.ma.kmp.journey.datamodel.Journey
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.ktextensions.makePrimarySpan
import com.zoho.ma.ktextensions.makeStatusTag
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.contactcontainer.ContactContainerRecyclerViewAdapter
import com.zoho.ma.viewpresenter.jouney.JourneyStatus
import com.zoho.ma.viewpresenter.search.SearchFragment
import com.zoho.ma.viewpresenter.search.base.SearchHistoryViewHolder
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

/**
 * Journey rows whose status is 5 are laid out with preConfig and all other journey rows with
 * postConfig. Binding a load-more row that can still load calls loadMoreListener, and so does a
 * retry on that row.
 */
class JourneyListAdapter(
    private val preConfig: DisplayElementConstraintLayout.Config,
    private val postConfig: DisplayElementConstraintLayout.Config,
    private val loadMoreListener: OnLoadMoreListener,
    private val addDividerBasedOnHeader: Boolean = true,
    val onSearchHistoryClicked: (position: Int) -> Unit = { },
    private val onJourneyClicked: (Journey)-> Unit
) : BaseAdapterWithDecorator() {

    // Every position-based override indexes into this list. swapItems replaces it and notifies the
    // adapter; assigning it directly sends no notification.
    var viewItemList: List<BaseViewItem> = emptyList()

    inner class JourneyListViewHolder(val layout: DisplayElementHolderItemLayout) :
        RecyclerView.ViewHolder(layout) {

        init {
            // The listener is set once per holder and looks the item up at click time, so a
            // recycled holder reports the row it currently shows. Clicks are ignored at
            // NO_POSITION, which happens while a row is being removed or layout is pending. Clicks
            // on rows that are not journeys are also ignored through the safe cast.
            layout.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val item = viewItemList[bindingAdapterPosition] as? JourneyListViewItem
                    item?.journey?.let { journey -> onJourneyClicked(journey) }
                }
            }
        }
    }

    private val journeyListDataProvider = object : DisplayElementDataProvider<JourneyListViewItem> {

        override fun getIconResource(
            fieldId: String,
            recordEntity: JourneyListViewItem?
        ): Int? {
            // Only these three fields show an icon; every other field gets null.
            return when (fieldId) {
                "created_on" -> R.drawable.calendar_16
                "created_by" -> R.drawable.owner_16
                "type" -> R.drawable.journey_16
                else -> null
            }
        }

        override fun getText(
            fieldId: String,
            recordEntity: JourneyListViewItem?,
            view: TextView
        ): CharSequence {
            val context = view.context
            // onBindViewHolder always passes a JourneyListViewItem to setData, so the assertion
            // holds there; a null record would throw.
            val journey = recordEntity!!.journey
            return when (fieldId) {
                "name" -> journey.name
                "type" -> context.getString(R.string.label_journeys)
                "status" -> {
                    // The status is shown as a tag styled from the journey's status
                    view.setTextAppearance(ZohoMarketingGardetia.Fonts.getStyleResId(ZohoMarketingGardetiaTextStyle.caption_medium))
                    // The status branch restyles the TextView itself (appearance, color, padding,
                    // tag background) before it returns the text, so the tag look is applied on
                    // every bind.
                    view.setTextColor(view.resources.getColor(R.color.sys_content_primary))
                    view.setPadding(
                        ViewUtils.dpToPx(8),
                        ViewUtils.dpToPx(2),
                        ViewUtils.dpToPx(8),
                        ViewUtils.dpToPx(2)
                    )
                    val statusTagData = JourneyStatus.getStatusTagData(
                        view.context,
                        journey.status.toInt()
                    )
                    view.makeStatusTag(
                        statusTagData.backgroundColor,
                        statusTagData.strokeColor
                    )
                    statusTagData.tagName.uppercase()
                }

                "contact_entered" -> {
                    // If the formatted count comes back blank, the text falls back to "0", giving
                    // "<label>: 0". makePrimarySpan then highlights only the count part of the
                    // label.
                    val contactsEntered =
                        journey.leadsEntered.toString().getFormattedString(context).takeIf { it.isNotBlank() } ?: "0"
                    val contactsEnteredText = context.getString(R.string.contacts_entered) + ": $contactsEntered"
                    contactsEnteredText.makePrimarySpan(view.context, contactsEntered)
                }

                "contact_exited" -> {
                    val contactsExited =
                        journey.leadsExited.toString().getFormattedString(context).takeIf { it.isNotBlank() } ?: "0"
                    val contactsExitedText = context.getString(R.string.contacts_exited) + ": $contactsExited"
                    contactsExitedText.makePrimarySpan(view.context, contactsExited)
                }

                "created_on" -> recordEntity.createdOnDate
                "created_by" -> journey.createdBy
                else -> ""
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        when (val item = viewItemList[position]) {
            is JourneyListViewItem -> {
                // A journey with status 5 gets the pre-active layout and any other status gets the
                // post-active layout. Items of any type not matched above fall back to the
                // pre-active type.
                return if (item.journey.status.toInt() == 5) {
                    VIEW_TYPE_PRE_ACTIVE
                } else {
                    VIEW_TYPE_POST_ACTIVE
                }
            }

            is SearchFragment.SearchHistoryData -> {
                return SEARCH_HISTORY
            }

            is LoadMoreViewItemV2 -> {
                return VIEW_TYPE_LOAD_MORE
            }

            else -> return VIEW_TYPE_PRE_ACTIVE
        }
    }

    override fun getItemCount(): Int {
        return viewItemList.size
    }

    override fun hasDivider(position: Int): Boolean {
        return if (addDividerBasedOnHeader) {
            // With header-based dividers, a row gets a divider only when the next row shares its
            // header id. Example: rows 0 and 1 dated the same and row 2 dated differently gives a
            // divider under row 0 but none under row 1. Past the end, the method always returns
            // true.
            position >= viewItemList.size || getHeaderId(position) == getHeaderId(position + 1)
        } else {
            true
        }
    }

    override fun hasHeader(position: Int): Boolean {
        // Position 0 is compared with the -1 sentinel from getHeaderId(-1), so a first journey row
        // always starts a section. Consecutive rows that are not journeys all share -1, so they
        // never start a header among themselves.
        return getHeaderId(position) != getHeaderId(position - 1)
    }

    override fun getHeaderId(position: Int): Long {
        if (position >= viewItemList.size || position == -1) {
            return -1
        }
        when (val item = viewItemList[position]) {
            is JourneyListViewItem -> {
                // Rows with equal sectionHeaderDate strings share an id. A header appears wherever
                // the id changes between neighbours, so rows with the same date that are not
                // adjacent get separate headers.
                return item.sectionHeaderDate.hashCode().toLong()
            }
        }
        return -1
    }

    override fun createSectionHeaderViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewSectionTabBinding = ViewSectionHeaderBinding.inflate(
            layoutInflater,
            parent, false,
        )
        // The header holder type is reused from ContactContainerRecyclerViewAdapter and is
        // inflated from ViewSectionHeaderBinding without attaching to the parent.
        return ContactContainerRecyclerViewAdapter.SectionHeaderViewHolder(viewSectionTabBinding)
    }

    override fun bindSectionHeaderView(
        sectionHeaderViewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val headerViewHolder =
            sectionHeaderViewHolder as ContactContainerRecyclerViewAdapter.SectionHeaderViewHolder
        // Only journey rows set header text; for other rows the holder keeps whatever text it
        // already had.
        when (val item = viewItemList[position]) {
            is JourneyListViewItem -> {
                headerViewHolder.binding.headerTextView.text =
                    item.sectionHeaderDate.uppercase()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is JourneyListViewHolder -> {
                // The style map tints only the "type" field with the primary color and is rebuilt
                // on each bind.
                val map = mapOf("type" to DFStyle(null, null, null, null, DFColorRes(R.color.sys_primary_default)))
                holder.layout.updateLayoutStyle(map)
                holder.layout.setData(
                    viewItemList[position] as JourneyListViewItem,
                    journeyListDataProvider
                )

            }

            is SearchHistoryViewHolder -> {
                // The divider is hidden only when this history row is the last row of the whole
                // list.
                if (position == viewItemList.size - 1)
                    holder.divider.inVisible()
                else
                    holder.divider.visible()
                holder.name.text =
                    (viewItemList[position] as SearchFragment.SearchHistoryData).searchName
            }

            is NewLoadMoreItemViewHolder -> {
                val loadMoreViewItemV2 = viewItemList[position] as LoadMoreViewItemV2
                // Binding an available load-more row with no error shows progress and requests the
                // next page at once. Every rebind of such a row, including after
                // notifyDataSetChanged, asks again.
                if (loadMoreViewItemV2.isLoadMoreAvailable) {
                    if (loadMoreViewItemV2.error != null) {
                        holder.setError(loadMoreViewItemV2.error)
                    } else {
                        holder.showProgressLoading()
                        loadMoreListener.onLoadMore(position)
                    }
                } else {
                    // With nothing more to load, the footer shows its loaded-all state.
                    holder.showRecordsLoaded()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        // Only the four companion constants are handled; any other view type leaves viewHolder
        // null, and the final !! throws.
        when (viewType) {
            VIEW_TYPE_PRE_ACTIVE -> {
                val layout = DisplayElementHolderItemLayout(parent.context, preConfig)
                layout.setCustomSelectionSetup(DFColorRes(R.color.sys_primary_selected))
                viewHolder = JourneyListViewHolder(layout)
            }

            VIEW_TYPE_POST_ACTIVE -> {
                val layout = DisplayElementHolderItemLayout(parent.context, postConfig)
                layout.setCustomSelectionSetup(DFColorRes(R.color.sys_primary_selected))
                viewHolder = JourneyListViewHolder(layout)
            }

            VIEW_TYPE_LOAD_MORE -> {
                // This local shadows the adapter's property, hence the qualified
                // this@JourneyListAdapter. A retry reports the last index, which matches only
                // while the load-more row is the last item.
                val loadMoreListener: NewLoadMoreItemViewHolder.LoadMoreListener =
                    object : NewLoadMoreItemViewHolder.LoadMoreListener {
                        override fun onLoadMore() {
                            this@JourneyListAdapter.loadMoreListener.onLoadMore(viewItemList.size - 1)
                        }
                    }
                viewHolder = NewLoadMoreItemViewHolder(inflater, parent, loadMoreListener)
            }

            SEARCH_HISTORY -> {
                val viewSearchHeightBinding =
                    ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context))
                viewHolder = SearchHistoryViewHolder(
                    viewSearchHeightBinding
                ) { position -> onSearchHistoryClicked(position) }
            }
        }
        return viewHolder!!
    }

    companion object {
        /**
         * These values are the view types returned by getItemViewType and switched on in
         * onCreateViewHolder, so they must stay distinct.
         */
        const val VIEW_TYPE_PRE_ACTIVE = 100
        const val VIEW_TYPE_POST_ACTIVE = 101
        const val VIEW_TYPE_LOAD_MORE = 102
        const val SEARCH_HISTORY = 3
    }

    // Journey rows match by journey id, and load-more rows match by equality. Any other pair,
    // including two search history rows, never matches, so such rows are removed and inserted
    // again on each diff.
    class JourneyListDiffUtilCallbackV3(
        private val oldViewItemList: List<BaseViewItem>,
        private val newViewItemList: List<BaseViewItem>,
    ) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldViewItemList[oldItemPosition]
            val newItem = newViewItemList[newItemPosition]
            return when {
                oldItem is JourneyListViewItem && newItem is JourneyListViewItem -> oldItem.journey.id == newItem.journey.id
                oldItem is LoadMoreViewItemV2 && newItem is LoadMoreViewItemV2 -> oldItem == newItem
                else -> false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldViewItemList[oldItemPosition]
            val newItem = newViewItemList[newItemPosition]
            return when {
                // Only journey pairs can report equal contents. Matched load-more rows always
                // count as changed and are rebound, which triggers the load request in
                // onBindViewHolder again.
                oldItem is JourneyListViewItem && newItem is JourneyListViewItem -> oldItem.journey == newItem.journey
                else -> false
            }
        }

        override fun getNewListSize(): Int {
            return newViewItemList.size
        }

        override fun getOldListSize(): Int {
            return oldViewItemList.size
        }
    }

    fun swapItems(journeyListData: JourneyUIStatePayLoad) {
        // With changeDataSet set, the list is swapped and everything rebinds with no animation.
        if (journeyListData.changeDataSet) {
            this.viewItemList = journeyListData.viewItemList
            notifyDataSetChanged()
        } else {
            // The diff runs on the calling thread and must see the old list, so it is computed
            // before the assignment.
            val diffResult = DiffUtil.calculateDiff(
                JourneyListDiffUtilCallbackV3(
                    this.viewItemList,
                    journeyListData.viewItemList
                )
            )
            // The new list is assigned before dispatching, because the notify calls from
            // dispatchUpdatesTo lead to binds that read viewItemList.
            this.viewItemList = journeyListData.viewItemList
            diffResult.dispatchUpdatesTo(this)
        }
    }
}
