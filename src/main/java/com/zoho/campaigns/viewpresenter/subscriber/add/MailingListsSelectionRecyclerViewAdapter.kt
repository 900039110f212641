/*
 * Displays a pageable list of mailing lists for picking one, with a footer row that shows either a
 * loading spinner or a total count. Rows come from mailingListData.viewItemList, and
 * getItemViewType picks the row type by whether an item is a MailingListViewItem. Taps go through
 * one shared listener that reads the MailingList stored as the row's tag. LoadMoreController
 * watches the RecyclerView and asks for the next page. swapItems installs new data and loadMore
 * switches paging off, and both rebind every row.
 */
package com.zoho.campaigns.viewpresenter.subscriber.add

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.base.LoadMoreItemViewHolder
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.databinding.RowMailingListBinding
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

class MailingListsSelectionRecyclerViewAdapter(var context: Context, var mailingListData: MailingListData, private var selectedMailingListKey: String, private val mailingListRecyclerViewAdapterCallback: MailingListsSelectionFragment.MailingListRecyclerViewAdapterCallback, val onLoadMoreListener: OnLoadMoreListener, recyclerView: RecyclerView)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val VIEW_ITEM_MAILING_LIST = 1000
        const val VIEW_ITEM_LOAD_MORE = 1001
    }
    private val loadMoreController: LoadMoreController

    init {
        // The controller is built with the same RecyclerView. Its callback passes the current row
        // count as the offset for the next page, and that count includes the footer row.
        loadMoreController = LoadMoreController(recyclerView, mailingListData.isLoadMoreAvailable, object : LoadMoreController.LoadMoreControllerCallback {
            override fun onLoadMore() {
                onLoadMoreListener.onLoadMore(mailingListData.viewItemList.size)
            }
        })
    }

    /**
     * A single listener serves all rows. It relies on onBindViewHolder having stored the
     * MailingList in itemView.tag.
     */
    val onMailingListItemClickListener = View.OnClickListener {
        val mailingList: MailingList = it.tag as MailingList
        mailingListRecyclerViewAdapterCallback.onMailingListItemClicked(mailingList)
    }

    inner class MailingListViewHolder(rowMailingListBinding: RowMailingListBinding) : RecyclerView.ViewHolder(rowMailingListBinding.root) {
        var mailingListName: TextView = rowMailingListBinding.mailingListName
        var tickIcon: ImageView = rowMailingListBinding.tickIcon
        var mailingListContainer: ConstraintLayout = rowMailingListBinding.rowMailingListFilter

        init {
            rowMailingListBinding.root.setOnClickListener(onMailingListItemClickListener)
        }
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder
        // Any view type other than VIEW_ITEM_MAILING_LIST gets a load-more footer holder.
        if(viewType == VIEW_ITEM_MAILING_LIST) {
            val itemBinding =  RowMailingListBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            vh = MailingListViewHolder(itemBinding)
        } else {
            val mInflater = LayoutInflater.from(context)
            vh = LoadMoreItemViewHolder(mInflater, viewGroup)
        }
        return vh
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a MailingListViewItem is treated as the footer.
        return if(mailingListData.viewItemList[position] is MailingListViewItem) {
            VIEW_ITEM_MAILING_LIST
        } else {
            VIEW_ITEM_LOAD_MORE
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if(viewHolder is MailingListViewHolder) {
            val mailingListViewItem = mailingListData.viewItemList[position] as MailingListViewItem
            viewHolder.mailingListName.text = mailingListViewItem.mailingList.name

            viewHolder.tickIcon.visibility = View.GONE
            // An empty key means nothing is selected. The else branch clears the background so
            // that a recycled holder does not keep a previous row's highlight. INVISIBLE keeps the
            // tick's space so the row layout does not shift.
            if(selectedMailingListKey != ""  && selectedMailingListKey == mailingListViewItem.mailingList.key) {
                viewHolder.mailingListContainer.background = ContextCompat.getDrawable(context, R.drawable.selected_folder_shape)
                viewHolder.tickIcon.visibility = View.VISIBLE
            } else {
                viewHolder.mailingListContainer.background = null
                viewHolder.tickIcon.visibility = View.INVISIBLE
            }

            // The tag is what onMailingListItemClickListener reads on a tap, so it must be
            // refreshed on every bind.
            viewHolder.itemView.tag = mailingListViewItem.mailingList
        } else if(viewHolder is LoadMoreItemViewHolder) {
            // With no more pages, the spinner is hidden and a count appears only for lists longer
            // than 10 rows. The count subtracts the footer row, so 26 rows show "25 ".
            if(!loadMoreController.isLoadMoreAvailable) {
                viewHolder.progressBar.gone()
                if(mailingListData.viewItemList.size > 10) {
                    viewHolder.recordCount.visible()
                    viewHolder.recordCount.text = context.getString(R.string.mailinglist_listview_label_totalMailingListDownloaded, "${mailingListData.viewItemList.size - 1} ")
                } else {
                    viewHolder.recordCount.gone()
                }
            } else {
                // While more pages are available, the footer shows only the spinner.
                viewHolder.progressBar.visible()
                viewHolder.recordCount.gone()
            }
        }
    }

    override fun getItemCount(): Int {
        return mailingListData.viewItemList.size
    }

    /**
     * isLoading is reset so the controller can request another page once the new data is shown.
     * notifyDataSetChanged rebinds all rows, including the footer.
     */
    fun swapItems(mailingListData: MailingListData) {
        this.mailingListData = mailingListData
        loadMoreController.isLoadMoreAvailable = mailingListData.isLoadMoreAvailable
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }

    /**
     * This turns off further paging rather than fetching more. After the rebind, the footer hides
     * its spinner and may show the count.
     */
    fun loadMore() {
        loadMoreController.isLoadMoreAvailable = false
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }
}
