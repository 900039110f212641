/*
 * Drives a RecyclerView list of BaseViewItem rows with date section headers, optional dividers and
 * a load-more footer, while subclasses supply item layouts, identity checks and header grouping
 * through the abstract hooks. A section header is shown whenever a row's header id differs from
 * the previous row's, and it displays the uppercased creation date. The footer row is bound here:
 * while more data is available it shows progress and asks callbacks for the next page.
 * setErrorState switches the footer to an error view until a retry, a reset or new data clears
 * isError. Clicks on ListViewHolder rows are forwarded to callbacks together with the previously
 * selected position.
 */
package com.zoho.ma.viewpresenter.planner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zoho.displayfields.DisplayElementHolderItemLayout
import com.zoho.ma.base.BaseAdapterWithDecorator
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.NewLoadMoreItemViewHolder
import com.zoho.ma.databinding.ViewSectionHeaderBinding
import com.zoho.ma.util.DebugUtil
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import com.zoho.ma.viewpresenter.adapter.DDListAdapterCallback
import com.zoho.ma.viewpresenter.contactcontainer.ContactContainerRecyclerViewAdapter
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignViewItem

/**
 * When addDividerBasedOnHeader is false every row gets a divider; updateData and changeItems
 * replace viewItemList rather than mutating it.
 */
abstract class BaseDisplayFieldsAdapter(
    var viewItemList: ArrayList<BaseViewItem>,
    val callbacks: DDListAdapterCallback,
    private val addDividerBasedOnHeader: Boolean = false
) : BaseAdapterWithDecorator() {

    companion object {
        /**
         * onCreateViewHolder builds its own footer holder only for VIEW_TYPE_LOAD_MORE; every
         * other type, this one included, is created by onCreateViewCalled.
         */
        const val VIEW_TYPE_ITEM = 102
        const val VIEW_TYPE_LOAD_MORE = 101
    }

    /**
     * Stays -1 until the first click and is passed to onPlannerClicked as the previously selected
     * position.
     */
    private var lastSelectedPosition: Int = -1
    /**
     * Reuses LoadMoreViewItem to carry the footer's error title, message and retry flag; it is
     * read only while isError is true.
     */
    private var errorData: LoadMoreViewItem? = null
    private var isError = false

    val loadMoreInteractor: NewLoadMoreItemViewHolder.LoadMoreListener =
        object : NewLoadMoreItemViewHolder.LoadMoreListener {
            // Handles a retry from the footer: clearing isError and rebinding the last row sends
            // onBindViewHolder back into its load-more branch, which shows progress and calls
            // callbacks.onLoadMore when more is available.
            override fun onLoadMore() {
                isError = false
                notifyItemChanged(viewItemList.size - 1)
            }
        }

    abstract fun areItemsSame(oldItem: BaseViewItem, newItem: BaseViewItem): Boolean
    abstract fun onDiffUtil(oldItem: BaseViewItem, newItem: BaseViewItem): Boolean
    abstract fun onCreateViewCalled(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun onBindCalled(viewHolder: RecyclerView.ViewHolder, position: Int)

    override fun createSectionHeaderViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val binding = ViewSectionHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ContactContainerRecyclerViewAdapter.SectionHeaderViewHolder(binding)
    }

    fun updateData(newList: List<BaseViewItem>) {

        viewItemList = ArrayList(newList)
        isError = false
        notifyDataSetChanged()
    }

    fun changeItems(newList: List<BaseViewItem>) {

        val originSize = viewItemList.size
        viewItemList = ArrayList(newList)
        isError = false
        // Only the tail beyond the old size is announced as inserted, so newList is expected to
        // begin with the current items; for example, 20 old and 30 new items insert positions 20
        // to 29.
        notifyItemRangeInserted(originSize,newList.size - originSize)
    }

    override fun bindSectionHeaderView(sectionHeaderViewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder =
            (sectionHeaderViewHolder as ContactContainerRecyclerViewAdapter.SectionHeaderViewHolder)
        when (val viewItem = viewItemList[position]) {
            is PlannerListUIItem -> {
                viewHolder.binding.headerTextView.text = viewItem.createdDate.uppercase()
            }

            is WhatsappCampaignViewItem -> {
                viewHolder.binding.headerTextView.text =
                    viewItem.createdDateWithMonthYear?.uppercase()
            }
        }
    }

    inner class BaseListDiffUtilCallback(
        private val oldViewItemList: List<BaseViewItem>,
        private val newViewItemList: List<BaseViewItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldViewItemList.size
        }

        override fun getNewListSize(): Int {
            return newViewItemList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldViewItemList[oldItemPosition]
            val newItem = newViewItemList[newItemPosition]
            // Any two load-more rows count as the same item, so the footer keeps its place and
            // only its contents are compared.
            return if (oldItem is LoadMoreViewItem && newItem is LoadMoreViewItem) {
                true
            } else areItemsSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldViewItemList[oldItemPosition]
            val newItem = newViewItemList[newItemPosition]
            return onDiffUtil(oldItem,newItem)
        }
    }


    override fun getItemCount(): Int = viewItemList.size

    override fun getHeaderId(i: Int): Long {
        // hasHeader asks for i - 1 and hasDivider asks for i + 1, so lookups past either end of
        // the list land here and get NO_ID.
        if (i >= viewItemList.size || i == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_ID
        }
        return getHeaderId(viewItemList[i])
    }

    abstract fun getHeaderId(item: BaseViewItem): Long

    override fun hasHeader(i: Int): Boolean {
        // The first row is compared against NO_ID, so it gets a header unless its own id is also
        // NO_ID.
        return getHeaderId(i) != getHeaderId(i - 1)
    }

    // No divider across a header change or next to the load-more row
    override fun hasDivider(i: Int): Boolean {
        return if (addDividerBasedOnHeader) {
            val next = i + 1
            val nextHeaderId = getHeaderId(next)
            // With 5 rows where row 4 is the load-more row, i = 3 gets no divider because the next
            // row is the footer; for i = 4, next is 5, so nextHeaderId is NO_ID and the second
            // clause fails because row 4 is the footer.
            val currentHeaderId = getHeaderId(i)
            (next > viewItemList.size - 1 ||
                    viewItemList[next] !is LoadMoreViewItem && nextHeaderId == currentHeaderId) &&
                    (viewItemList.size - 1 > i || viewItemList[i] !is LoadMoreViewItem) &&
                    nextHeaderId == currentHeaderId
        } else true
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        DebugUtil.logD("CAMP_LIST" + "onBindViewHolder -> $viewHolder")
        if (viewHolder is NewLoadMoreItemViewHolder) {
            // A footer holder bound to any other item type is left as it is.
            if (viewItemList[i] is LoadMoreViewItem) {
                val viewItem = viewItemList[i] as LoadMoreViewItem
                if (isError) {
                    (viewHolder as NewLoadMoreItemViewHolder).setError(
                        errorData?.errorTitle,
                        errorData?.errorMessage,
                        errorData?.showTryButton ?: false

                    )
                } else if (viewItem.isLoadMoreAvailable) {
                    (viewHolder as NewLoadMoreItemViewHolder).showProgressLoading()
                    // Runs on every bind of the footer while more is available, so bringing the
                    // footer into view triggers the next page request.
                    callbacks.onLoadMore(i)
                } else {
                    (viewHolder as NewLoadMoreItemViewHolder).showRecordsLoaded()
                }
            }
        } else {
            onBindCalled(viewHolder, i)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_LOAD_MORE -> NewLoadMoreItemViewHolder(layoutInflater, parent, loadMoreInteractor)
            else -> onCreateViewCalled(parent, viewType)
        }
    }

    fun setErrorState(position: Int, isError: Boolean, errorTitle: Int, errorMessage: Int, showTryButton: Boolean) {
        this.isError = isError
        // The error is kept for the whole adapter rather than per row, and the row before position
        // is rebound to show it.
        this.errorData = LoadMoreViewItem(errorTitle, errorMessage,showTryButton)
        notifyItemChanged(position - 1)
    }

    inner class ListViewHolder(val layout: DisplayElementHolderItemLayout) : RecyclerView.ViewHolder(layout) {

        init {
            layout.setOnClickListener {
                onItemClick(
                    this@ListViewHolder,
                    this@BaseDisplayFieldsAdapter,
                    it
                )
            }
        }

        private fun onItemClick(holder: ListViewHolder, adapter: BaseDisplayFieldsAdapter, view: View) =
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                adapter.callbacks.onPlannerClicked(
                    adapter.viewItemList[holder.bindingAdapterPosition],
                    holder.bindingAdapterPosition,
                    adapter.lastSelectedPosition
                )
                adapter.lastSelectedPosition = holder.bindingAdapterPosition
                // Rebinds every row after the new selection is recorded.
                adapter.notifyDataSetChanged()
            } else Unit
    }
}
