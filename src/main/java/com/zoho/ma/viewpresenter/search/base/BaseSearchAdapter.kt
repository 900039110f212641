/*
 * Base RecyclerView adapter for search results that holds the item list, an error flag and the
 * error content for a load-more row. setErrorState stores the error and rebinds one row.
 * updateData swaps in a new list and clears the error. loadMoreInteractor clears the error on
 * retry and rebinds the last row. Subclasses supply view holders and changeSelectedPosition.
 */
package com.zoho.ma.viewpresenter.search.base

import androidx.recyclerview.widget.RecyclerView

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.NewLoadMoreItemViewHolder
import com.zoho.ma.components.CustomDividerItemDecoration
import com.zoho.ma.viewpresenter.LoadMoreViewItem

abstract class BaseSearchAdapter(
    var dataSet: ArrayList<BaseViewItem>,
    val onClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CustomDividerItemDecoration.CustomDividerCallback {

    var isError: Boolean = false

    var errorData : LoadMoreViewItem? = null

    fun setErrorState(position: Int, isError : Boolean, errorTitle : Int, errorMessage : Int, showTryAgain : Boolean){
        this.isError = isError
        errorData = LoadMoreViewItem(errorTitle, errorMessage, showTryAgain)
        // Rebinds the row before the given position, so setErrorState(5, …) refreshes item 4.
        notifyItemChanged(position-1)
    }

    abstract fun changeSelectedPosition(selectedPosition : String)

    override fun hasDivider(position: Int): Boolean {
        // Every row except the last gets a divider: with 3 items, positions 0 and 1 are true and 2
        // is false. An empty list gives false.
        return if (dataSet.isNotEmpty()) position < dataSet.size - 1
        else false
    }

    fun updateData(list: ArrayList<BaseViewItem>?) {

        // The shallow clone keeps later changes to the caller's list out of dataSet. A null list
        // gives an empty one.
        dataSet = list?.clone() as ArrayList<BaseViewItem>? ?: ArrayList()
        isError = false
        notifyDataSetChanged()
    }


    val loadMoreInteractor = object : NewLoadMoreItemViewHolder.LoadMoreListener {
        override fun onLoadMore() {

            isError = false
            // Rebind the last item so it reflects the cleared error state
            notifyItemChanged(dataSet.size - 1)

        }
    }
}
