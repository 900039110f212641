/*
 * Backs a RecyclerView list of contact rows plus a load-more row, which the code treats as the
 * last item, and picks each row's kind from the type of its item in dataSet. Contact rows are
 * DisplayElementHolderItemLayout views, styled per field id when created and filled through
 * LeadContactDataProvider. When the load-more row is bound, it shows an error, asks
 * adapterCallback for the next page, or shows that all records are loaded. isError and errorData
 * are shared by setErrorState, the retry listener and binding, so an error must be set before the
 * load-more row rebinds.
 */
package com.zoho.ma.viewpresenter.contactsv3.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.displayfields.DFStyle
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHolderItemLayout
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.NewLoadMoreItemViewHolder
import com.zoho.ma.components.CustomDividerItemDecoration
import com.zoho.ma.data.fieldtype.responsemodel.FieldType
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import com.zoho.ma.viewpresenter.contactsv3.ContactListModel
import com.zoho.ma.viewpresenter.contactsv3.ContactListV3Fragment
import com.zoho.ma.viewpresenter.contactsv3.dataprovider.LeadContactDataProvider
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor

class ContactListAdapter(
    private var dataSet: ArrayList<BaseViewItem>,
    private val dataProvider: LeadContactDataProvider,
    private var viewConfig: DisplayElementConstraintLayout.Config,
    private val adapterCallback: ContactListV3Fragment.AdapterCallback,
    private var fieldPropertyValues: ArrayList<FieldType>,
    private var selectedPosition: Int,
    private var isTwoPaneLayoutVisible: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CustomDividerItemDecoration.CustomDividerCallback {
    /**
     * View type ids. Any item that is not a ContactListModel gets LOAD_MORE.
     */
    private val LOAD_MORE = 1
    private val DATA_AVAILABLE = 2
    private var isError = false
    private var errorData: LoadMoreViewItem? = null
    /**
     * Starts at -1 and changes only on two-pane clicks, so in single-pane mode the callback gets
     * -1, or the last two-pane value.
     */
    private var lastSelectedPosition: Int = -1

    inner class ItemViewHolder(val fieldLayout: DisplayElementHolderItemLayout) : RecyclerView.ViewHolder(fieldLayout) {
        init {
            fieldLayout.setOnClickListener {
                // NO_POSITION occurs when the row is being removed or the layout is pending; such
                // clicks are dropped.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    if (isTwoPaneLayoutVisible) {
                        // Only the clicked row is notified here, so the previously selected row
                        // keeps its selected colours until something rebinds it. Its index is
                        // passed on to the callback.
                        lastSelectedPosition=selectedPosition
                        selectedPosition = bindingAdapterPosition
                        notifyItemChanged(bindingAdapterPosition)
                    }
                    adapterCallback.onItemClicked(bindingAdapterPosition, lastSelectedPosition)
                }
            }
        }
    }

    /**
     * The selected row gets the sys_primary_selected background and a sys_primary_default strip.
     * Other rows use sys_container_primary for both, so their strip blends into the background.
     * For example, with selectedPosition 3, row 3 is highlighted and row 4 is not.
     */
    private fun setBgColor(position: Int, layout: DisplayElementHolderItemLayout) {
        val colorResId = if (position == selectedPosition) {
            ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_primary_selected)
        } else {
            ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_container_primary)
        }
        val verticalStripColor =if (position == selectedPosition) {
            ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_primary_default)
        } else {
            ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_container_primary)
        }
        layout.changeBackGroundColor(DFColorRes(colorResId))
        layout.updateVerticalStripColor(DFColorRes(verticalStripColor), DFColorRes(R.color.sys_container_primary))
    }

    private val loadMoreInteractor = object :
        NewLoadMoreItemViewHolder.LoadMoreListener {
        // On retry, the error is cleared and the last row is rebound. That bind goes through
        // onBindViewHolder, which asks for the next page again if isLoadMoreAvailable is set.
        override fun onLoadMore() {
            isError = false
            notifyItemChanged(dataSet.size - 1)
        }
    }

    /**
     * Field styles are applied only in onCreateViewHolder, so view holders that already exist keep
     * their old style map after this rebind.
     */
    fun changeIds(fieldPropertyValues: ArrayList<FieldType>){
        this.fieldPropertyValues=fieldPropertyValues
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int = dataSet.size

    override fun getItemViewType(position: Int): Int {
        return when (dataSet[position]) {
            is ContactListModel -> {
                DATA_AVAILABLE
            }

            else -> LOAD_MORE
        }
    }

    /**
     * Every row except the last gets a divider. For example, with 5 items, positions 0 to 3 have
     * one and position 4 does not.
     */
    override fun hasDivider(position: Int): Boolean {
        if (dataSet.isEmpty()) {
            return false
        }
        return position < dataSet.size - 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            setBgColor(position, holder.fieldLayout)
            holder.fieldLayout.setData(
                (dataSet[position] as ContactListModel).dataSet,
                displayElementsDataProvider = dataProvider
            )
        } else if (holder is NewLoadMoreItemViewHolder) {
            // Any item that is not a ContactListModel must be a LoadMoreViewItem, or this cast
            // throws ClassCastException.
            val loadMore = dataSet[position] as LoadMoreViewItem
            // An error takes precedence over loading. The try button stays hidden when errorData
            // is null.
            if (isError) {
                holder.setError(errorData?.errorTitle, errorData?.errorMessage, errorData?.showTryButton ?: false)
            } else {
                if (loadMore.isLoadMoreAvailable) {
                    holder.showProgressLoading()
                    // Binding the row is itself what requests the next page, so each rebind while
                    // more data is available requests it again.
                    adapterCallback.onLoadMore(position)
                } else {
                    holder.showRecordsLoaded()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == DATA_AVAILABLE) {
            val itemHolder = ItemViewHolder(DisplayElementHolderItemLayout(parent.context, viewConfig))
            // Each field id gets the secondary content text colour. A duplicate id simply
            // overwrites its own key.
            val fieldStyle = mutableMapOf<String, DFStyle>()
            fieldPropertyValues.forEach { field ->
                fieldStyle[field.fieldId] = DFStyle(
                    textColor = DFColorRes(ZohoMarketingGardetiaColor.sys_content_secondary.resId)
                )
            }
            itemHolder.fieldLayout.updateLayoutStyle(fieldStyle)
            return itemHolder
        } else {
            val inflater =
                LayoutInflater.from(parent.context)
            return NewLoadMoreItemViewHolder(inflater, parent, loadMoreInteractor)
        }
    }

    fun removeAll() {
        dataSet = arrayListOf()
        notifyDataSetChanged()
    }

    /**
     * The rebound index is position - 1, so callers pass one past the load-more row. For example,
     * with 21 items, passing 21 rebinds row 20.
     */
    fun setErrorState(position: Int, hasError: Boolean, errorTitle: Int, errorMessage: Int, shouldShowTryMessage: Boolean = true) {
        this.isError = hasError
        errorData = LoadMoreViewItem(errorTitle, errorMessage, shouldShowTryMessage)
        notifyItemChanged(position - 1)
    }

    fun swapItems(items: List<BaseViewItem>) {
        val oldItemCount = dataSet.size
        // The caller's list is held directly, and it must be an ArrayList or the cast throws. Only
        // the range after the old count is reported as inserted: with 20 old items and 40 new
        // ones, rows 20 to 39 are inserted and rows 0 to 19 are not rebound.
        dataSet = items as ArrayList<BaseViewItem>
        notifyItemRangeInserted(oldItemCount, dataSet.size - oldItemCount)
    }
}
