package com.zoho.ma.viewpresenter.sms.create

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.NewLoadMoreItemViewHolder
import com.zoho.ma.databinding.RowMailingListSelectionBinding
import com.zoho.ma.databinding.RowRecTagSelectionBinding
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import com.zoho.ma.viewpresenter.sms.ui.OnLoadMoreListener
import com.zoho.ma.viewpresenter.sms.ui.viewitems.MailingList
import com.zoho.ma.viewpresenter.sms.ui.viewitems.Segment
import com.zoho.ma.viewpresenter.sms.ui.viewitems.Tag

/**
 * The lists, segments or tags an SMS campaign can be sent to, each row ticked when it is in
 * [selectedItems]; a tap adds or removes the row and hands the new selection to
 * [onLoadMoreListener]. A trailing load-more row asks for the next page, or shows the error set by
 * [setErrorState].
 */
class CreateSmsRecipientListAdapter(
    private var items: MutableList<BaseViewItem>,
    private val onLoadMoreListener: OnLoadMoreListener,
    private var selectedItems: ArrayList<BaseViewItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Where the rows of the latest page start (the load-more row of the previous page). */
    private var fromIndex = 0

    /** False while the rows are search results rather than the whole list. */
    var showingAllLists = true
        private set

    private var isError = false
    private var errorData: LoadMoreViewItem? = null

    inner class ListViewHolder(val binding: RowMailingListSelectionBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener { toggle(bindingAdapterPosition) }
        }
    }

    inner class TagViewHolder(val binding: RowRecTagSelectionBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener { toggle(bindingAdapterPosition) }
        }
    }

    private fun toggle(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val item = items[position]
        // Items compare by id, so a row stays ticked across reloads of the same record.
        if (selectedItems.contains(item)) selectedItems.remove(item) else selectedItems.add(item)
        notifyItemChanged(position)
        onLoadMoreListener.changedSelectedContacts(selectedItems)
    }

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is LoadMoreViewItem -> VIEW_TYPE_LOAD_MORE
        is Tag -> VIEW_TYPE_TAG
        else -> VIEW_TYPE_LIST
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_LOAD_MORE -> NewLoadMoreItemViewHolder(
                inflater, parent,
                object : NewLoadMoreItemViewHolder.LoadMoreListener {
                    override fun onLoadMore() {
                        isError = false
                        onLoadMoreListener.onLoadMore(items.size - 1)
                    }
                })

            VIEW_TYPE_TAG -> TagViewHolder(RowRecTagSelectionBinding.inflate(inflater, parent, false))
            else -> ListViewHolder(RowMailingListSelectionBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val selected = selectedItems.contains(item)
        val lastRow = position == items.size - 1 || items[position + 1] is LoadMoreViewItem
        when (holder) {
            is ListViewHolder -> with(holder.binding) {
                when (item) {
                    is MailingList -> {
                        contactName.text = item.name
                        moduleName.setImageResource(R.drawable.lists_24)
                    }

                    is Segment -> {
                        contactName.text = item.segmentName
                        moduleName.setImageResource(R.drawable.segment_24)
                    }
                }
                selectionIndicationImageView.visibility = if (selected) View.VISIBLE else View.INVISIBLE
                divider.visibility = if (lastRow) View.GONE else View.VISIBLE
            }

            is TagViewHolder -> with(holder.binding) {
                val tag = item as Tag
                tagName.text = tag.tagName
                // A colour the server sends in a form Color cannot parse keeps the default dot.
                runCatching { Color.parseColor(tag.tagColor) }.getOrNull()?.let { tagColor.dotColor = it }
                tagColor.invalidate()
                moduleName.setImageResource(R.drawable.tags_24)
                tickImage.visibility = if (selected) View.VISIBLE else View.INVISIBLE
                divider.visibility = if (lastRow) View.GONE else View.VISIBLE
            }

            is NewLoadMoreItemViewHolder -> {
                val loadMore = item as LoadMoreViewItem
                // An error shows until the next page is asked for again.
                if (isError) {
                    holder.setError(errorData?.errorTitle, errorData?.errorMessage, errorData?.showTryButton ?: false)
                } else if (loadMore.isLoadMoreAvailable) {
                    holder.showProgressLoading()
                    onLoadMoreListener.onLoadMore(position)
                } else {
                    holder.showRecordsLoaded()
                }
            }
        }
    }

    fun setFromIndex(index: Int) {
        fromIndex = index
    }

    /**
     * Shows [newItems] with [selected] ticked. [isAllLists] tells the whole list from search
     * results; [addItemsAtBottom] inserts the rows from the index set by [setFromIndex] instead of
     * redrawing every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun swapItems(
        newItems: List<BaseViewItem>,
        selected: ArrayList<BaseViewItem>,
        isAllLists: Boolean = true,
        addItemsAtBottom: Boolean = false,
    ) {
        val oldSize = items.size
        items = newItems.toMutableList()
        selectedItems = selected
        showingAllLists = isAllLists
        isError = false
        val start = fromIndex.coerceIn(0, oldSize)
        if (addItemsAtBottom && start > 0 && items.size >= oldSize) {
            // The rows before the page stay; the old load-more row and the new rows change.
            notifyItemRangeChanged(start - 1, oldSize - start + 1)
            notifyItemRangeInserted(oldSize, items.size - oldSize)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Turns the load-more row (the last of [lastItemCount] rows) into an error row with [title] and
     * [message], and a retry button unless [hideRetry] is set.
     */
    fun setErrorState(lastItemCount: Int, isError: Boolean, title: Int, message: Int, hideRetry: Boolean) {
        this.isError = isError
        errorData = LoadMoreViewItem(title, message, !hideRetry)
        if (lastItemCount > 0) notifyItemChanged(lastItemCount - 1)
    }

    companion object {
        const val VIEW_TYPE_LIST = 1
        const val VIEW_TYPE_TAG = 2
        const val VIEW_TYPE_LOAD_MORE = 3
    }
}
