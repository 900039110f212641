/*
 * Holds the current payload and derives every row, view type and section from it on demand, so
 * nothing survives an updateLists call. getHeaderId, hasHeader, hasDivider and the header binding
 * all go through sectionOf. Fetching the next page is driven by binding: when the load-more row is
 * bound with more data available and no error, it calls loadMoreListener with its position. List
 * and segment row clicks return the item through onClickListener, while search history clicks
 * return the position through onSearchHistoryClicked.
 */
package com.zoho.ma.viewpresenter.contactcontainer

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
import com.zoho.ma.components.OnLoadMoreListener
import com.zoho.ma.data.ContactContainerSort
import com.zoho.ma.databinding.ItemSearchHistoryBinding
import com.zoho.ma.databinding.ViewSectionHeaderBinding
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.contactcontainer.list.ListListViewModel
import com.zoho.ma.viewpresenter.contactcontainer.segment.SegmentListViewModel
import com.zoho.ma.viewpresenter.search.SearchFragment
import com.zoho.ma.viewpresenter.search.base.SearchHistoryViewHolder

/**
 * The rows of the lists and segments screens (and of search in those modules): mailing lists or
 * segments laid out by [config], search history rows and a trailing load-more row, all from
 * [listsPayLoad]. Rows are grouped under section headers by the month they were created in, or by
 * the first letter of the name when sorted by name; count sorts have no sections.
 */
class ContactContainerRecyclerViewAdapter(
    private val context: Context,
    private val config: DisplayElementConstraintLayout.Config,
    private val recyclerView: RecyclerView,
    payload: ListSegmentUIStatePayload,
    private val isTablet: Boolean,
    private val loadMoreListener: OnLoadMoreListener,
    private val addDividerBasedOnHeader: Boolean = true,
    val onSearchHistoryClicked: (position: Int) -> Unit = { },
    private val onClickListener: (BaseViewItem) -> Unit,
) : BaseAdapterWithDecorator() {

    // Replaced only through updateLists; it is readable elsewhere in the module.
    internal var listsPayLoad: ListSegmentUIStatePayload = payload
        private set

    // This is a getter, so every lookup reads the current payload and positions match the last
    // updateLists call.
    private val viewItemList: List<BaseViewItem> get() = listsPayLoad.viewItemList

    class SectionHeaderViewHolder(val binding: ViewSectionHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    // The class is inner so its click listener can reach viewItemList and onClickListener.
    inner class ContainerViewHolder(val layout: DisplayElementHolderItemLayout) :
        RecyclerView.ViewHolder(layout) {
        init {
            // Clicks are ignored while the holder has no adapter position, e.g. during removal.
            layout.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // The item is looked up when the click happens, so a holder that has been
                    // rebound reports its new row.
                    onClickListener(viewItemList[bindingAdapterPosition])
                }
            }
        }
    }

    // Maps the config's field tags to text and icons; unknown tags and other row types give an
    // empty string or no icon.
    private val dataProvider = object : DisplayElementDataProvider<BaseViewItem> {
        // Only the created time and owner fields get icons.
        override fun getIconResource(fieldId: String, data: BaseViewItem?): Int? = when (fieldId) {
            "CREATED_TIME" -> R.drawable.calendar_16
            "OWNER" -> R.drawable.owner_16
            else -> null
        }

        override fun getText(tag: String, data: BaseViewItem?, textView: TextView): CharSequence {
            val context = textView.context
            // Counts are shown as the label string, ": " and the number; for example, a lead count
            // of 42 ends in ": 42". Segments have no UNSUB_COUNT case, so that tag gives them an
            // empty string.
            return when (data) {
                is ListListViewModel.MailingListViewItem -> when (tag) {
                    "LIST_NAME" -> data.name
                    "CREATED_TIME" -> data.createdDateForDisplay
                    "OWNER" -> data.createdBy
                    "LEAD_COUNT" -> context.getString(R.string.label_contacts_count) + ": " + data.leadCount
                    "UNSUB_COUNT" -> context.getString(R.string.label_unsubscribed_count) + ": " + data.unsubCount
                    else -> ""
                }

                is SegmentListViewModel.SegmentViewItem -> when (tag) {
                    "SEGMENT_NAME" -> data.name
                    "CREATED_TIME" -> data.createdDateForDisplay
                    "OWNER" -> data.createdBy
                    "LEAD_COUNT" -> context.getString(R.string.label_contacts_count) + ": " + data.leadCount
                    else -> ""
                }

                else -> ""
            }
        }
    }

    // Any row that is neither search history nor load-more is drawn as a list or segment row.
    override fun getItemViewType(position: Int): Int = when (viewItemList[position]) {
        is SearchFragment.SearchHistoryData -> SEARCH_HISTORY
        is LoadMoreViewItemV2 -> VIEW_TYPE_LOAD_MORE
        else -> VIEW_TYPE_ITEM
    }

    override fun getItemCount(): Int = viewItemList.size

    /** The section a row belongs to; null for rows outside sections and for count sorts. */
    private fun sectionOf(position: Int): String? {
        // This guard is what makes the position - 1 and position + 1 lookups in hasHeader and
        // hasDivider safe at both ends of the list.
        if (position < 0 || position >= viewItemList.size) return null
        val byName = listsPayLoad.sortBy == ContactContainerSort.NAME
        // With a count sort every header id is -1, so no headers are drawn, and with header-based
        // dividers every row gets a divider.
        if (listsPayLoad.sortBy == ContactContainerSort.LEAD_COUNT || listsPayLoad.sortBy == ContactContainerSort.UNSUB_COUNT) {
            return null
        }
        // Sorted by name, the section is the uppercased first letter; for example, "apple" gives
        // "A", and an empty name gives "", which still counts as a section. Any other sort uses
        // the created month label.
        return when (val item = viewItemList[position]) {
            is ListListViewModel.MailingListViewItem ->
                if (byName) item.name.take(1).uppercase() else item.createdMonthYearForSection
            is SegmentListViewModel.SegmentViewItem ->
                if (byName) item.name.take(1).uppercase() else item.createdMonthYearForSection
            else -> null
        }
    }

    // Rows in the same section share an id taken from the section string's hash; -1 marks no
    // section.
    override fun getHeaderId(position: Int): Long = sectionOf(position)?.hashCode()?.toLong() ?: -1

    // A header goes on the first row of each section; for example, rows A, A, B get headers at 0
    // and 2. Position 0 compares against the out-of-range id of -1, so a first row that has a
    // section gets a header.
    override fun hasHeader(position: Int): Boolean =
        sectionOf(position) != null && getHeaderId(position) != getHeaderId(position - 1)

    // With header-based dividers a row gets a divider only when the next row is in the same
    // section.
    override fun hasDivider(position: Int): Boolean =
        if (addDividerBasedOnHeader) {
            // The last row gets a divider; for example, rows A, A, B get dividers at 0 and 2 but
            // not at 1, which ends a section.
            position >= viewItemList.size - 1 || getHeaderId(position) == getHeaderId(position + 1)
        } else {
            // Without header-based dividers every row gets one.
            true
        }

    override fun createSectionHeaderViewHolder(parent: RecyclerView): RecyclerView.ViewHolder =
        SectionHeaderViewHolder(ViewSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindSectionHeaderView(sectionHeaderViewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = sectionHeaderViewHolder as SectionHeaderViewHolder
        // The section text is uppercased again here, which affects month labels.
        holder.binding.headerTextView.text = sectionOf(position)?.uppercase().orEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_LOAD_MORE -> NewLoadMoreItemViewHolder(
                inflater, parent,
                object : NewLoadMoreItemViewHolder.LoadMoreListener {
                    // Retrying from the row reports the last index of the list.
                    override fun onLoadMore() {
                        loadMoreListener.onLoadMore(viewItemList.size - 1)
                    }
                })

            // Search history rows are inflated without a parent, and the holder passes the clicked
            // position straight to onSearchHistoryClicked.
            SEARCH_HISTORY -> SearchHistoryViewHolder(ItemSearchHistoryBinding.inflate(inflater)) { position ->
                onSearchHistoryClicked(position)
            }

            else -> {
                // Every list and segment row is built from the same field config.
                val layout = DisplayElementHolderItemLayout(parent.context, config)
                layout.setCustomSelectionSetup(DFColorRes(R.color.sys_primary_selected))
                ContainerViewHolder(layout)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContainerViewHolder -> holder.layout.setData(viewItemList[position], dataProvider)

            is SearchHistoryViewHolder -> {
                // The last search history row hides its divider.
                if (position == viewItemList.size - 1) holder.divider.inVisible() else holder.divider.visible()
                // This cast holds because SEARCH_HISTORY holders are only created for
                // SearchHistoryData rows.
                holder.name.text = (viewItemList[position] as SearchFragment.SearchHistoryData).searchName
            }

            is NewLoadMoreItemViewHolder -> {
                val loadMore = viewItemList[position] as LoadMoreViewItemV2
                // Binding this row is what requests the next page: with more to load and no error,
                // it shows progress and calls loadMoreListener with its own position each time it
                // is bound.
                if (loadMore.isLoadMoreAvailable) {
                    // An error takes priority, so the row shows the error instead of requesting
                    // again.
                    if (loadMore.error != null) {
                        holder.setError(loadMore.error)
                    } else {
                        holder.showProgressLoading()
                        loadMoreListener.onLoadMore(position)
                    }
                } else {
                    // With nothing more to load, the row shows that all records are loaded.
                    holder.showRecordsLoaded()
                }
            }
        }
    }

    /**
     * Shows [payload]. A changed sort ([changeDataSet]) redraws every row, since sections change;
     * otherwise the rows are replaced and redrawn as well, the list keeping its scroll position.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun updateLists(payload: ListSegmentUIStatePayload, changeDataSet: Boolean = false) {
        // The payload is swapped before the notify call, so the rebinds read the new rows.
        listsPayLoad = payload
        notifyDataSetChanged()
        if (changeDataSet) {
            // Headers and dividers are recomputed here only when changeDataSet is set.
            recyclerView.invalidateItemDecorations()
        }
    }

    // View type ids returned by getItemViewType and matched in onCreateViewHolder.
    companion object {
        const val VIEW_TYPE_ITEM = 100
        const val VIEW_TYPE_LOAD_MORE = 102
        const val SEARCH_HISTORY = 3
    }
}
