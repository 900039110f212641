/*
 * Shows a checkable list of mailing lists with a load-more row, and keeps the checked lists in a
 * map keyed by mailing list key. The caller owns that map. Tapping a row toggles its entry,
 * reports the whole map through the callback and redraws every row. A LoadMoreController watching
 * the RecyclerView asks the OnLoadMoreListener for the next page. The caller then passes that page
 * to the two-argument swapItems, or calls loadMore once no pages remain, while the one-argument
 * swapItems reorders the current rows so selected lists come first.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.LoadMoreItemViewHolder
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.databinding.RowMailingListSelectionBinding
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListData
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListViewItem

class MailingListSelectionRecyclerViewAdapter(var context: Context, var selectedMailingListKey : MutableMap<String, MailingList>?,
                                              var mailingListData: MailingListData,
                                              private val mailingListRecyclerViewAdapterCallback: MailingListSelectionFragment.MailingListRecyclerViewAdapterCallback,
                                              val onLoadMoreListener: OnLoadMoreListener, recyclerView: RecyclerView
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The controller starts with the first page's isLoadMoreAvailable flag. Both
     * swapItems(mailingListData, ...) and loadMore later overwrite its flags.
     */
    private val loadMoreController = LoadMoreController(
        recyclerView, mailingListData.isLoadMoreAvailable,
        object : LoadMoreController.LoadMoreControllerCallback {
            override fun onLoadMore() {
                mailingListFilterData?.let {
                    if (this@MailingListSelectionRecyclerViewAdapter.mailingListData.viewItemList.size <= mailingListFilterData!!.size) {
                        return
                    }
                }
                // The offset is the full item count, load-more row included. For example, 20 lists
                // plus that row request from offset 21.
                onLoadMoreListener.onLoadMore(
                    this@MailingListSelectionRecyclerViewAdapter.mailingListData.viewItemList.size
                )
            }
        }
    )

    companion object {
        const val VIEW_ITEM_MAILING_LIST = 1000
        const val VIEW_ITEM_LOAD_MORE = 1001
    }

    private var mailingListFilterData: ArrayList<BaseViewItem>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        // Any view type other than VIEW_ITEM_MAILING_LIST gets a load-more holder, matching
        // getItemViewType below.
        if (viewType == VIEW_ITEM_MAILING_LIST) {
            val binding = RowMailingListSelectionBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = MailingListViewHolder(binding)
        } else {
            val inflater = LayoutInflater.from(context)
            holder = LoadMoreItemViewHolder(inflater, parent)
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a MailingListViewItem is treated as the load-more row.
        val viewItem = mailingListData.viewItemList[position] as BaseViewItem
        return if (viewItem is MailingListViewItem) {
            VIEW_ITEM_MAILING_LIST
        } else {
            VIEW_ITEM_LOAD_MORE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MailingListViewHolder) {
            val mailingListViewItem = mailingListData.viewItemList[position] as MailingListViewItem
            holder.mailingListCheckbox.text = mailingListViewItem.mailingList.name
            // A row is checked only when the map is non-null, non-empty and holds this list's key.
            // A null map leaves every row unchecked.
            holder.mailingListCheckbox.isChecked = selectedMailingListKey?.isNotEmpty() == true && selectedMailingListKey!!.containsKey(mailingListViewItem.mailingList.key)
            // The click listener is set once per holder in init, so it reads this tag to find
            // whichever list is currently bound to the recycled view.
            holder.itemView.tag = mailingListViewItem.mailingList
        } else if (holder is LoadMoreItemViewHolder) {
            // With no more pages, the spinner hides and the count appears only past 10 items. For
            // example, 26 items show "25 ", since one item is the load-more row.
            if (!loadMoreController.isLoadMoreAvailable) {
                holder.progressBar.gone()
                if (mailingListData.viewItemList.size > 10) {
                    holder.recordCount.visible()
                    holder.recordCount.text = context.getString(
                        R.string.mailinglist_listview_label_totalMailingListDownloaded,
                        "${mailingListData.viewItemList.size - 1} "
                    )
                } else {
                    holder.recordCount.gone()
                }
            } else {
                holder.progressBar.visible()
                holder.recordCount.gone()
            }
        }
    }

    override fun getItemCount(): Int {
        return mailingListData.viewItemList.size
    }

    inner class MailingListViewHolder(rowMailingListSelectionBinding: RowMailingListSelectionBinding) :  RecyclerView.ViewHolder(rowMailingListSelectionBinding.root) {
        var mailingListCheckbox: AppCompatCheckBox = rowMailingListSelectionBinding.mailingListName
        var rowMailingListItem: ConstraintLayout = rowMailingListSelectionBinding.rowMailingListItem
        init {
            rowMailingListItem.setOnClickListener {
                val mailingList = rowMailingListSelectionBinding.root.tag as MailingList
                // Taps need a non-null selection map. The map is mutated in place, so the caller
                // sees the change before the callback fires.
                if (selectedMailingListKey!!.containsKey(mailingList.key)){
                    selectedMailingListKey!!.remove(mailingList.key)
                }else{
                    selectedMailingListKey!![mailingList.key] = mailingList
                }
                mailingListRecyclerViewAdapterCallback.onMailingListItemSelectedBulkImport(mailingList, selectedMailingListKey!!)
                // Every row is redrawn, not only the tapped one, because the selection order used
                // elsewhere can depend on the map.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Replaces the data with a new page and merges the given keys into the existing map. Entries
     * are added or overwritten, never removed. Both maps must be non-null. Resetting isLoading
     * lets the next scroll request another page.
     */
    fun swapItems(mailingListData: MailingListData, selectedMailingListKeys: Map<String, MailingList>?) {
        this.mailingListData = mailingListData
        for ((selectedMailingListKey, selectedMailingListValue) in selectedMailingListKeys!!) {
            this.selectedMailingListKey!!.put(selectedMailingListKey, selectedMailingListValue)
        }
        loadMoreController.isLoadMoreAvailable = mailingListData.isLoadMoreAvailable
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }

    // Rebuilds the list with the selected mailing lists first, then the unselected ones, and the load-more item last
    fun swapItems(selectedMailingListKeys: MutableMap<String, MailingList>?) {
        val newMailingListData = mutableListOf<MailingList>()
        if(!selectedMailingListKeys!!.isEmpty()) {
            for ((_, value) in selectedMailingListKeys) {
                newMailingListData.add(value)
            }
        }
        // From here on, the adapter shares the caller's map, so later taps mutate that map.
        selectedMailingListKey = selectedMailingListKeys
        // Only the selected lists are sorted: first by locale, then alphabetic names before
        // numeric ones. Unselected lists are added after them in their current order.
        MailingListHelper.sortListWithLocale(newMailingListData as ArrayList<MailingList>)
        MailingListHelper.orderAlphabeticNextNumeric(newMailingListData)
        // A fresh load-more item is used when the current list has none. If several exist, the
        // last one wins, so the rebuilt list ends with exactly one load-more row.
        var loadMoreViewItem = LoadMoreViewItem()
        for (viewItem in mailingListData.viewItemList) {
            if (viewItem is MailingListViewItem) {
                val mailingList = viewItem.mailingList
                // With an empty selection map, every current list is kept. Otherwise selected
                // lists are skipped here because they were already placed first.
                if(selectedMailingListKeys.isNullOrEmpty()) {
                    newMailingListData.add(mailingList)
                }else{
                    if(!selectedMailingListKeys.containsKey(mailingList.key))
                        newMailingListData.add(mailingList)
                }
            } else {
                loadMoreViewItem = viewItem as LoadMoreViewItem
            }
        }
        val mailingListViewItemList = mutableListOf<BaseViewItem>()
        for (location in newMailingListData) {
            mailingListViewItemList.add(MailingListViewItem(location))
        }
        mailingListViewItemList.add(loadMoreViewItem)
        // Keeps the old isLoadMoreAvailable and from values. The controller's flags are left
        // untouched.
        mailingListData = MailingListData(mailingListViewItemList, mailingListData.isLoadMoreAvailable, mailingListData.from)
        notifyDataSetChanged()
    }

    /**
     * Marks paging as finished, so on the next bind the load-more row swaps its spinner for the
     * downloaded count.
     */
    fun loadMore(){
        loadMoreController.isLoadMoreAvailable = false
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }
}
