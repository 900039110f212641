/*
 * Shows CRM sync history rows mixed with date grouping headers, placeholder rows and a load-more
 * footer, all read from importHistoryListData.viewItemList. getItemViewType maps each item's class
 * to a type code, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it
 * from the item at that position. Row taps go through one shared click listener that reads the
 * SyncHistoryList stored in the row's tag. Search runs through BulkImportHistoryFilter, which
 * filters a retained source list and writes the result back into viewItemList. swapItems replaces
 * the data, resets load-more state and refreshes the list.
 */
package com.zoho.campaigns.viewpresenter.synccrm.history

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
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryList
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.viewpresenter.DummyViewItem
import com.zoho.campaigns.viewpresenter.GroupingViewItem
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.importandcontacts.importhistory.ImportHistoryListData
import java.util.Locale

/**
 * Filterable lets a search narrow the rows. The filter and the adapter share
 * importHistoryListData, so a published filter result changes what getItemCount and binding read.
 */
class SyncListHistoryRecyclerViewAdapter(
    context: Context,
    recyclerView: RecyclerView,
    importHistoryListData : ImportHistoryListData,
    private val onSyncHistoryListClickedListener: OnSyncHistoryListClickedListener,
    onLoadMoreListener: OnLoadMoreListener,
    val onSearchResultsListener: SearchResultsListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    interface OnSyncHistoryListClickedListener{
        /**
         * Receives the SyncHistoryList that onBindViewHolder stored as the tapped row's tag.
         */
        fun onSyncHistoryListItemClicked(syncHistoryList: SyncHistoryList)
    }

    companion object {
        /**
         * These codes need to be distinct so RecyclerView keeps a separate holder pool for each
         * row kind. Any item class not matched in getItemViewType falls back to VIEW_ITEM_DUMMY.
         */
        const val VIEW_ITEM_GROUPING = 1000;
        const val VIEW_ITEM_HISTORY_LIST = 1001;
        const val VIEW_ITEM_DUMMY = 1002;
        const val VIEW_ITEM_LOAD_MORE = 1003;
    }

    val context: Context
    private val margin8dp: Int
    var importHistoryListData : ImportHistoryListData
    private var searchString = ""
    /**
     * Unfiltered source that searches run over. It is set by the first getFilter call and by every
     * swapItems, and performFiltering dereferences it with !!.
     */
    private var syncImportHistoryFilterData:ArrayList<BaseViewItem>?=null
    private var bulkImportHistoryFilter:BulkImportHistoryFilter?=null
    private val loadMoreController: LoadMoreController
    private val onBulkImportHistoryListItemClickedListener: View.OnClickListener


    init {
        this.context = context
        this.importHistoryListData = importHistoryListData
        this.margin8dp = context.resources.getDimensionPixelSize(R.dimen.margin_8dp)
        // The controller starts with the data's own load-more flag. When it asks for more, the
        // callback passes the current originalRecordCount, for example 20 after twenty records, to
        // the listener.
        this.loadMoreController = LoadMoreController(recyclerView, this.importHistoryListData.isLoadMoreAvailable,
            object : LoadMoreController.LoadMoreControllerCallback {
                override fun onLoadMore() {
                    onLoadMoreListener.onLoadMore(this@SyncListHistoryRecyclerViewAdapter.importHistoryListData.originalRecordCount)
                }
            })

        // One listener is shared by every history row. The view's tag must already hold a
        // SyncHistoryList, which onBindViewHolder sets before the row can be tapped, or the cast
        // throws.
        onBulkImportHistoryListItemClickedListener = View.OnClickListener {
            onSyncHistoryListClickedListener.onSyncHistoryListItemClicked(it?.tag as SyncHistoryList)
        }
    }

     override fun getFilter(): Filter {
        if (bulkImportHistoryFilter == null) {
            // The filter's source list is the viewItemList held at the first call, and swapItems
            // replaces it with the new data. A filtered publishResults does not change it.
            syncImportHistoryFilterData = importHistoryListData.viewItemList as ArrayList<BaseViewItem>
            bulkImportHistoryFilter = BulkImportHistoryFilter()
        }
        return bulkImportHistoryFilter!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        when (itemViewType) {
            VIEW_ITEM_GROUPING -> return GroupingItemViewHolder(layoutInflater, parent)
            VIEW_ITEM_HISTORY_LIST -> {
                val rowImportHistoryListBinding = RowImportHistoryListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return BulkImportHistoryViewHolder(rowImportHistoryListBinding)
            }
            VIEW_ITEM_DUMMY -> {
                val summaryDummy = layoutInflater.inflate(R.layout.row_campaign_compact_dummy_layout, parent, false)
                return DummyViewHolder(summaryDummy)
            }
            VIEW_ITEM_LOAD_MORE -> return LoadMoreItemViewHolder(layoutInflater, parent)
        }
        return null!!
    }

    override fun getItemCount(): Int {
        return importHistoryListData.viewItemList.size
    }

    override fun getItemViewType(position: Int) : Int{
        // A row's kind comes from its view item class, not from its position. Placeholder and
        // unmatched items both render as the dummy row.
        return when (importHistoryListData.viewItemList[position]) {
            is GroupingViewItem -> {
                VIEW_ITEM_GROUPING
            }
            is SyncCrmHistoryViewItem -> {
                VIEW_ITEM_HISTORY_LIST
            }
            is DummyViewItem -> {
                VIEW_ITEM_DUMMY
            }
            is LoadMoreViewItem -> {
                VIEW_ITEM_LOAD_MORE
            }
            else -> {
                VIEW_ITEM_DUMMY
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BulkImportHistoryViewHolder) {
            // The cast holds because getItemViewType gave this same item the history type. The
            // status string goes through SyncStatus.getSyncStatus, so "completed" becomes Active
            // and any unmatched text becomes Unknown.
            val importHistory = (importHistoryListData.viewItemList[position] as SyncCrmHistoryViewItem).importHistory
            holder.itemView.tag = importHistory
            holder.fileName.text = importHistory.syncName
            SyncStatusHelper.setSyncStatusOnBadge(context, SyncStatus.getSyncStatus(importHistory.status), holder.statusOfFile)
            holder.date.text = importHistory.date
        } else if (holder is GroupingItemViewHolder) {
            val groupingViewItem = importHistoryListData.viewItemList[position] as GroupingViewItem
            // The header stores its own adapter position as a tag alongside the group label.
            holder.createdDate.setTag(position) ;
            holder.createdDate.setText(groupingViewItem.value) ;
        } else if (holder is LoadMoreItemViewHolder) {
            // With no further pages, the spinner is hidden and a total is shown only above 10
            // records. For example, 25 gives "25 " plus the footer string, while 8 hides the
            // count.
            if (!loadMoreController.isLoadMoreAvailable) {
                holder.progressBar.gone()

                if (importHistoryListData.originalRecordCount > 10) {
                    holder.recordCount.visible()
                    holder.recordCount.text = importHistoryListData.originalRecordCount.toString() + " " + context.getString(R.string.sync_list_footer_string)
                } else {
                    holder.recordCount.gone()
                }

            } else {
                holder.progressBar.visible()
                holder.recordCount.gone()
            }
        }
    }

    /**
     * Margins are set once when the holder is created. Every recycled header keeps the 8dp top and
     * bottom spacing without redoing it on each bind.
     */
    inner class GroupingItemViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.row_grouping,parent,false)){
        val createdDate : TextView

        init{
            createdDate = itemView.findViewById(R.id.createdDate)
            val layoutParams = createdDate.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.topMargin = margin8dp
            layoutParams.bottomMargin = margin8dp
            createdDate.setLayoutParams(layoutParams)
        }
    }


    /**
     * The binding's views are cached in fields, and the shared click listener is attached once per
     * holder rather than on every bind.
     */
    inner class BulkImportHistoryViewHolder(rowImportHistoryListBinding: RowImportHistoryListBinding): RecyclerView.ViewHolder(rowImportHistoryListBinding.root){
        var fileName : TextView
        var statusOfFile : ColoredBorderedBadge
        var date : TextView

        init {
            fileName = rowImportHistoryListBinding.fileName
            statusOfFile = rowImportHistoryListBinding.statusOfFile
            date = rowImportHistoryListBinding.date

            itemView.setOnClickListener(onBulkImportHistoryListItemClickedListener)
        }
    }

    /**
     * Gives other code the same shared listener. Any view it is attached to must carry a
     * SyncHistoryList tag.
     */
    fun getOnBulkImportHistoryListItemClickedListener(): View.OnClickListener {
        return onBulkImportHistoryListItemClickedListener
    }

    /**
     * The filter source is also replaced so later searches cover the new list. Clearing isLoading
     * lets the controller request the next page again. The full refresh rebinds the footer under
     * the new availability flag.
     */
    fun swapItems(importHistoryListData : ImportHistoryListData){
        this.importHistoryListData = importHistoryListData
        syncImportHistoryFilterData = importHistoryListData.viewItemList as ArrayList<BaseViewItem>
        loadMoreController.isLoadMoreAvailable = importHistoryListData.isLoadMoreAvailable
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }

    /**
     * Turning off availability makes the footer rebind without a spinner. It then shows the record
     * count or nothing, per the rule in onBindViewHolder.
     */
    fun disableLoadMore() {
        loadMoreController.isLoadMoreAvailable = false
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }



    inner class BulkImportHistoryFilter : Filter() {
        /**
         * An empty query returns the source list itself, with its headers and footer. Any other
         * query keeps only history items whose syncName contains it, both sides lowercased with
         * the default locale. For example, "Lead" matches "New leads sync", while grouping, dummy
         * and load-more items are dropped.
         */
        override fun performFiltering(searchedString: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            searchString = searchedString.toString()
            if (searchString.isEmpty()) {

                filterResults.values = syncImportHistoryFilterData
                filterResults.count = syncImportHistoryFilterData!!.size

            } else {
                val filterList: ArrayList<BaseViewItem> = ArrayList()

                for (item in syncImportHistoryFilterData!!) {
                    if (item is SyncCrmHistoryViewItem) {
                        if (item.importHistory.syncName.lowercase(Locale.getDefault()).contains(searchString.lowercase(Locale.getDefault()))) {
                            filterList.add(item)
                        }
                    }
                }

                filterResults.values = filterList
                filterResults.count = filterList.size
            }

            return filterResults
        }

        /**
         * This overwrites viewItemList, so the adapter now shows only the filtered items until an
         * empty query or swapItems restores a full list. The listener learns whether anything
         * matched before the list redraws.
         */
        override fun publishResults(charSequence: CharSequence?, filterResult: FilterResults) {

            importHistoryListData.viewItemList = filterResult.values as ArrayList<BaseViewItem>

            if (importHistoryListData.viewItemList.isEmpty()){
                onSearchResultsListener.onEmptySearchResultFounded()
            } else {
                onSearchResultsListener.onSearchResultFounded()
            }

            notifyDataSetChanged()

        }
    }

    /**
     * Placeholder row, with nothing bound to it in onBindViewHolder.
     */
    inner class DummyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
