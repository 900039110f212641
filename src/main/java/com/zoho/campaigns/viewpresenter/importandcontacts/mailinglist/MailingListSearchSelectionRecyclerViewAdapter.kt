/*
 * Shows mailing lists found by a search as checkbox rows, and keeps a map of the selected lists
 * keyed by list key. Rows come from mailingListData.viewItemList, and any item that is not a
 * MailingListViewItem is drawn as the load-more row. Tapping a row toggles its key in the map,
 * sends the whole map to the fragment callback and redraws every row. When the LoadMoreController
 * fires, the listener is asked for the next page; the caller then passes the new data to
 * swapItems, which also resets the controller. Calling loadMore marks that no further pages exist.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.base.LoadMoreItemViewHolder
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.databinding.RowMailingListSelectionBinding
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.setSpannableString
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.viewpresenter.contacts.MultiListSearchSelectionFragment
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListData
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListViewItem

class MailingListSearchSelectionRecyclerViewAdapter(private var context: Context, private var selectingMailingList: MutableMap<String, MailingList>?, private var mailingListData: MailingListData, private val mailingListRecyclerViewAdapterCallback: MultiListSearchSelectionFragment.MailingListRecyclerViewAdapterCallback, private val onLoadMoreListener: OnLoadMoreListener, private val recyclerView: RecyclerView, private val searchStringParam: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept in its own var so that swapItems can replace the search text after construction.
     */
    private var searchString : String = searchStringParam

    /**
     * The controller starts from the first data set's isLoadMoreAvailable; swapItems and loadMore
     * update its flags later.
     */
    private val loadMoreController = LoadMoreController(recyclerView, mailingListData.isLoadMoreAvailable, object : LoadMoreController.LoadMoreControllerCallback{
        override fun onLoadMore() {
            // The offset is the full view item count, so a trailing load-more item in the list is
            // counted too.
            onLoadMoreListener.onLoadMore(this@MailingListSearchSelectionRecyclerViewAdapter.mailingListData.viewItemList.size)
        }
    })

    companion object{
        const val VIEW_ITEM_MAILING_LIST = 1000
        const val VIEW_ITEM_LOAD_MORE = 1001
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            VIEW_ITEM_MAILING_LIST -> MailingListViewHolder(RowMailingListSelectionBinding.inflate(LayoutInflater.from(context), parent, false))
            else -> LoadMoreItemViewHolder(LayoutInflater.from(context), parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if(mailingListData.viewItemList[position] is MailingListViewItem){
            VIEW_ITEM_MAILING_LIST
        }else{
            VIEW_ITEM_LOAD_MORE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is MailingListViewHolder -> {
                val item = mailingListData.viewItemList[position] as MailingListViewItem
                // A non-empty search string is highlighted inside the name; an empty one shows
                // plain text.
                if (searchString.isNotEmpty()) {
                    holder.mailingListName.setSpannableString(context, item.mailingList.name, searchString)
                } else {
                    holder.mailingListName.text = item.mailingList.name
                }
                // A row is checked only when the map exists and holds this list's key; a null or
                // empty map leaves every row unchecked.
                holder.mailingListName.isChecked = selectingMailingList != null &&  !selectingMailingList.isNullOrEmpty() && selectingMailingList?.containsKey(item.mailingList.key) == true
                // The click listener reads the list from this tag, so a row must be bound before
                // its clicks mean anything.
                holder.itemView.tag = item.mailingList
            }
            is LoadMoreItemViewHolder -> {
                // With no more pages the spinner is hidden, and the total shows only above ten
                // items; for 25 items the label gets "24 ".
                if(!loadMoreController.isLoadMoreAvailable){
                    holder.progressBar.gone()
                    if(mailingListData.viewItemList.size > 10){
                        holder.recordCount.visible()
                        // The load-more row itself is not counted
                        holder.recordCount.text = context.getString(R.string.mailinglist_listview_label_totalMailingListDownloaded, "${mailingListData.viewItemList.size - 1} ")
                    }else{
                        holder.recordCount.gone()
                    }
                }else{
                    holder.progressBar.visible()
                    holder.recordCount.gone()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mailingListData.viewItemList.size
    }

    fun swapItems(mailingListData: MailingListData, selectedMailingListDataNew: MutableMap<String, MailingList>?, searchStringArgs: String){
        this.searchString = searchStringArgs
        this.mailingListData = mailingListData
        this.selectingMailingList = selectedMailingListDataNew
        loadMoreController.isLoadMoreAvailable = mailingListData.isLoadMoreAvailable
        // Clearing isLoading lets the controller request the next page again after new data
        // arrives.
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }

    inner class MailingListViewHolder(rowMailingListSelectionBinding: RowMailingListSelectionBinding) : RecyclerView.ViewHolder(rowMailingListSelectionBinding.root){
        var mailingListName : AppCompatCheckBox = rowMailingListSelectionBinding.mailingListName
        private val rowMailingListItem : ConstraintLayout = rowMailingListSelectionBinding.rowMailingListItem

        init {
            rowMailingListItem.setOnClickListener {
                // Relies on the tag set in onBindViewHolder for the current position.
                val mailingList = rowMailingListSelectionBinding.root.tag as MailingList
                when {
                    // A null map is created here on first tap, so the selection then lives in this
                    // adapter's map until it is reported.
                    selectingMailingList == null -> {
                        selectingMailingList = hashMapOf()
                        selectingMailingList?.put(mailingList.key, mailingList)
                    }
                    // A second tap on a selected list removes it, which makes each tap a toggle.
                    selectingMailingList?.contains(mailingList.key) == true -> selectingMailingList?.remove(mailingList.key)
                    else -> {
                        selectingMailingList?.put(mailingList.key, mailingList)
                    }
                }
                // The map object itself is passed, so later toggles change the same instance the
                // callback received.
                mailingListRecyclerViewAdapterCallback.onMailingListItemSelectedBulkImport(selectingMailingList!!)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Marks the end of paging and redraws, so the last row drops its spinner and may show the
     * total.
     */
    fun loadMore() {
        loadMoreController.isLoadMoreAvailable = false
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }
}
