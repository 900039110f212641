/*
 * Shows import history as a RecyclerView list that mixes date headers, history rows, placeholder
 * rows and a trailing load-more row, and picks a holder type from each item's class. Items come
 * from bulkImportHistoryListData.viewItemList and flow through getItemViewType, onCreateViewHolder
 * and onBindViewHolder. Paging runs through a LoadMoreController built at construction. When
 * isCustomLoadMore is set, it runs instead through an onLoadMore(0) call made whenever a visible
 * load-more row binds. The Filter replaces viewItemList with the matching rows plus a load-more
 * row, and swapItems installs fresh data and resets the paging flags.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.importhistory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.LoadMoreItemViewHolder
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.components.ColoredBorderedBadge
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.databinding.RowImportHistoryListBinding
import com.zoho.campaigns.domain.importandcontacts.model.ImportHistoryList
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.setSpannableString
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.viewpresenter.DummyViewItem
import com.zoho.campaigns.viewpresenter.GroupingViewItem
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.importandcontacts.ImportStatus
import com.zoho.campaigns.viewpresenter.importandcontacts.ImportStatusHelper

class ImportHistoryRecyclerViewAdapter(
    val context: Context,
    recyclerView: RecyclerView,
    var bulkImportHistoryListData: ImportHistoryListData,
    private val onBulkImportHistoryListClickedListener: OnBulkImportHistoryListClickedListener,
    val onLoadMoreListener: OnLoadMoreListener,
    val onSearchResultsListener: SearchResultsListener,
    private val isCustomLoadMore: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Created lazily on the first getFilter call and reused for every later search.
     */
    private var bulkImportHistoryFilter: BulkImportHistoryFilter? = null
    /**
     * Unfiltered source that searches run over. It is captured in getFilter and replaced on each
     * swapItems, so a search never runs over a previous search's results.
     */
    private var bulkImportHistoryFilterData: ArrayList<BaseViewItem>? = null
    private val margin8dp = context.resources.getDimensionPixelSize(R.dimen.margin_8dp)
    /**
     * Written on the filter's worker thread in performFiltering and read while binding. When it is
     * non-empty, rows highlight it inside the file name.
     */
    private var searchString: String = ""
    /**
     * Stays null in custom load-more mode. Binding the load-more row then falls back to the list
     * data's isLoadMoreAvailable flag.
     */
    private var loadMoreController: LoadMoreController? = null

    init {
        if (isCustomLoadMore.not()) {
            loadMoreController = LoadMoreController(
                recyclerView,
                bulkImportHistoryListData.isLoadMoreAvailable,
                object : LoadMoreController.LoadMoreControllerCallback {
                    override fun onLoadMore() {
                        // The offset counts every view item, including headers and any load-more
                        // row. For example, 20 rows under 2 headers gives 22.
                        onLoadMoreListener.onLoadMore(this@ImportHistoryRecyclerViewAdapter.bulkImportHistoryListData.viewItemList.size)
                    }
                })
        }
    }

    override fun getFilter(): Filter {
        if (bulkImportHistoryFilter == null) {
            // The cast needs viewItemList to be an ArrayList at runtime, or it throws.
            bulkImportHistoryFilterData = bulkImportHistoryListData.viewItemList as ArrayList<BaseViewItem>
            bulkImportHistoryFilter = BulkImportHistoryFilter()
        }
        return bulkImportHistoryFilter!!
    }

    /**
     * Reads back the ImportHistoryList that onBindViewHolder stored in the row's tag.
     */
    val onBulkImportHistoryListItemClickedListener = View.OnClickListener { view ->
        val importHistory = view?.tag as ImportHistoryList
        onBulkImportHistoryListClickedListener.onBulkImportHistoryListItemClicked(importHistory)
    }

    // Creates the view holder for the given item view type
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflator = LayoutInflater.from(context)
        // getItemViewType returns only the four constants below, so one branch always assigns the
        // holder before the !! at the end.
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            VIEW_ITEM_GROUPING -> {
                holder = GroupingItemViewHolder(inflator, parent)
            }
            VIEW_ITEM_HISTORY_LIST -> {

                val rowImportHistoryListBinding: RowImportHistoryListBinding =
                    RowImportHistoryListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                holder = BulkImportHistoryViewHolder(rowImportHistoryListBinding)

            }
            VIEW_ITEM_DUMMY -> {
                val view: View =
                    inflator.inflate(R.layout.row_campaign_compact_dummy_layout, parent, false)
                holder = DummyViewHolder(view)
            }

            VIEW_ITEM_LOAD_MORE -> {
                holder = LoadMoreItemViewHolder(inflator, parent)
            }
        }
        return holder!!
    }

    // Returns item count in data source
    override fun getItemCount(): Int {
        return bulkImportHistoryListData.viewItemList.size
    }

    override fun getItemViewType(position: Int): Int {

        // The item's class decides the type, and any unrecognised item falls back to the
        // placeholder layout.
        return if (bulkImportHistoryListData.viewItemList[position] is GroupingViewItem) {
            VIEW_ITEM_GROUPING
        } else if (bulkImportHistoryListData.viewItemList[position] is ImportHistoryViewItem) {
            VIEW_ITEM_HISTORY_LIST
        } else if (bulkImportHistoryListData.viewItemList[position] is DummyViewItem) {
            VIEW_ITEM_DUMMY
        } else if (bulkImportHistoryListData.viewItemList[position] is LoadMoreViewItem) {
            VIEW_ITEM_LOAD_MORE
        } else {
            VIEW_ITEM_DUMMY
        }
    }

    // Binds the data of the item at the given position to its view holder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val importHistoryListData = bulkImportHistoryListData
        when (holder) {
            is BulkImportHistoryViewHolder -> {
                val importHistory =
                    (importHistoryListData.viewItemList[position] as ImportHistoryViewItem).importHistory

                holder.itemView.tag = importHistory

                // With an active query, the matched part of the file name is highlighted.
                // Otherwise the plain name is shown, which also clears highlighting left over on a
                // recycled row.
                if (searchString.isNotEmpty()) {
                    holder.fileName.setSpannableString(context, importHistory.fileName, searchString)
                } else {
                    holder.fileName.text = importHistory.fileName
                }

                // The raw status is converted to an ImportStatus, which the helper renders on the
                // badge.
                ImportStatusHelper.setImportStatusOnBadge(
                    context,
                    ImportStatus.getImportStatus(importHistory.importStatus),
                    holder.statusOfFile
                )

                holder.date.text = importHistory.date
            }
            is GroupingItemViewHolder -> {
                val groupingItem =
                    (importHistoryListData.viewItemList[position] as GroupingViewItem)
                holder.createdDate.tag = position
                holder.createdDate.text = groupingItem.value
            }
            is LoadMoreItemViewHolder -> {

                // In custom mode, visibility follows the list data flag. Otherwise it follows the
                // controller's flag, which swapItems and disableLoadMore keep updated.
                if (loadMoreController == null) {
                    if (importHistoryListData.isLoadMoreAvailable) {
                        showLoadMore(holder)
                    } else {
                        hideLoadMore(holder)
                    }
                } else {
                    if (!loadMoreController!!.isLoadMoreAvailable) {
                        hideLoadMore(holder)
                    } else {
                        showLoadMore(holder)
                    }
                }
            }
        }
    }

     private fun hideLoadMore(loadMoreItemViewHolder: LoadMoreItemViewHolder){
        loadMoreItemViewHolder.progressBar.gone()
        // The record count footer appears only above 10 records. For example, 12 shows "12 "
        // followed by the settings_importHistory string, while exactly 10 hides it.
        if(bulkImportHistoryListData.originalRecordCount > 10){
            loadMoreItemViewHolder.recordCount.visible()
            val message = "${bulkImportHistoryListData.originalRecordCount} ${context.getString(R.string.settings_importHistory)}"
            loadMoreItemViewHolder.recordCount.text = message
        } else {
            loadMoreItemViewHolder.recordCount.gone()
        }
    }

    private fun showLoadMore(loadMoreItemViewHolder: LoadMoreItemViewHolder){
        loadMoreItemViewHolder.progressBar.visible()
        loadMoreItemViewHolder.recordCount.gone()
        // In custom mode, binding a visible load-more row requests the next page itself, always
        // with offset 0.
        if(isCustomLoadMore){
           onLoadMoreListener.onLoadMore(0)
        }
    }

    fun swapItems(bulkImportHistoryListData: ImportHistoryListData, toNotify: Boolean = true) {
        // publishResults later reassigns viewItemList and originalRecordCount on this copy, so the
        // caller's object keeps its own property values.
        this.bulkImportHistoryListData = bulkImportHistoryListData.copy()
        bulkImportHistoryFilterData = bulkImportHistoryListData.viewItemList as ArrayList<BaseViewItem>
        // The controller's flags are reset so its state matches the newly supplied data.
        loadMoreController?.isLoadMoreAvailable = bulkImportHistoryListData.isLoadMoreAvailable
        loadMoreController?.isLoading = false
        // Passing false leaves the refresh to the caller.
        if (toNotify) {
            notifyDataSetChanged()
        }
    }

    inner class BulkImportHistoryFilter : Filter() {
        override fun performFiltering(searchedString: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            // Stored for binding as well, so rows highlight the same text that was filtered on.
            searchString = searchedString.toString()
            searchString.let {
                // An empty query produces an empty result with no load-more row, so publishing it
                // empties the list.
                if (it.isEmpty()) {
                    val temporaryImportHistoryList = ArrayList<BaseViewItem>()
                    filterResults.values = temporaryImportHistoryList
                    filterResults.count = temporaryImportHistoryList.size
                } else {
                    val temporaryImportHistoryList = ArrayList<BaseViewItem>()
                    // Only history rows are tested, by case-insensitive substring match on file
                    // name, and headers and placeholders are dropped. For example, "csv" matches
                    // "Leads.CSV".
                    bulkImportHistoryFilterData!!.forEach {
                        if (it is ImportHistoryViewItem) {
                            if (it.importHistory.fileName.lowercase()
                                    .contains(searchString.lowercase())) {
                                temporaryImportHistoryList.add(it)
                            }
                        }
                    }

                    // Every non-empty query result ends with a load-more row, so the count is the
                    // number of matches plus one.
                    temporaryImportHistoryList.add(LoadMoreViewItem())
                    filterResults.values = temporaryImportHistoryList
                    filterResults.count = temporaryImportHistoryList.size
                }
            }


            return filterResults
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
            bulkImportHistoryListData.viewItemList =
                filterResults.values as MutableList<BaseViewItem>

            // This excludes the trailing load-more row. For example, 3 matches give a list size of
            // 4 and a count of 3, while an empty query's size of 0 gives -1.
            bulkImportHistoryListData.originalRecordCount = bulkImportHistoryListData.viewItemList.size -1
            // A size above 1 means at least one match. A size of exactly 1 with a non-empty query
            // means only the load-more row is left, which is reported as an empty search.
            if (bulkImportHistoryListData.viewItemList.size > 1) {
                onSearchResultsListener.onSearchResultFounded()
            } else {
                charSequence?.let {
                    if (it.isNotEmpty() && bulkImportHistoryListData.viewItemList.size == 1) {
                        onSearchResultsListener.onEmptySearchResultFounded()
                    }
                }
            }
            notifyDataSetChanged()

        }
    }

    interface OnBulkImportHistoryListClickedListener {
        fun onBulkImportHistoryListItemClicked(importHistory: ImportHistoryList)
    }

    /**
     * Stops controller paging and rebinds, so the load-more row swaps its progress bar for the
     * record count. In custom mode the controller is null, and only the refresh happens.
     */
    fun disableLoadMore() {
        loadMoreController?.isLoadMoreAvailable = false
        loadMoreController?.isLoading = false
        notifyDataSetChanged()
    }

    // Holds the views of an import history row
    inner class BulkImportHistoryViewHolder(rowImportHistoryListBinding: RowImportHistoryListBinding) :
            RecyclerView.ViewHolder(rowImportHistoryListBinding.root) {
        var fileName: TextView = rowImportHistoryListBinding.fileName
        var statusOfFile: ColoredBorderedBadge = rowImportHistoryListBinding.statusOfFile
        var date: TextView = rowImportHistoryListBinding.date
        init {
            // The listener is attached once per holder, and the tag set at bind time identifies
            // the record.
            itemView.setOnClickListener(onBulkImportHistoryListItemClickedListener)
        }
    }

    inner class GroupingItemViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
            RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.row_grouping, parent, false)) {
        val createdDate: TextView = itemView.findViewById(R.id.createdDate)
        init {
            // The cast requires createdDate in row_grouping to be a child of a ConstraintLayout.
            val createdDateLayoutParams = (createdDate.layoutParams as ConstraintLayout.LayoutParams)
            createdDateLayoutParams.topMargin = margin8dp
            createdDateLayoutParams.bottomMargin = margin8dp
            createdDate.layoutParams = createdDateLayoutParams
        }
    }

    /**
     * Placeholder rows need no binding.
     */
    inner class DummyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * Distinct view type values, returned by getItemViewType and switched on in
         * onCreateViewHolder.
         */
        const val VIEW_ITEM_GROUPING = 1000
        const val VIEW_ITEM_HISTORY_LIST = 1001
        const val VIEW_ITEM_DUMMY = 1002
        const val VIEW_ITEM_LOAD_MORE = 1003
    }
}
