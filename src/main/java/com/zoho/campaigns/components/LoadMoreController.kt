/*
 * Calls back for the next page when a RecyclerView is scrolled near the end of its items. The init
 * block checks the layout manager and registers a scroll listener. Each scroll, or a direct call
 * to checkIfLastItemVisibleAndInitiateLoad, runs one check. That check calls onLoadMore once and
 * sets isLoading, so no further call happens until isLoading is reset to false.
 * isLoadMoreAvailable gates every check.
 */
package com.zoho.campaigns.components

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreController(
    private val recyclerView: RecyclerView,
    isLoadMoreAvailable: Boolean,
    val loadMoreControllerCallback: LoadMoreControllerCallback
) {

    /**
     * Called when isLoadMoreAvailable is true, no load is running and the list is scrolled to its last items.
     */
    interface LoadMoreControllerCallback {
        fun onLoadMore()
    }

    var isLoading: Boolean = false
    var isLoadMoreAvailable = false

    init {
        this.isLoadMoreAvailable = isLoadMoreAvailable
        // The layout manager must be set before construction; a null one throws here.
        val layoutManager = recyclerView.layoutManager!!
        // GridLayoutManager is a subclass of LinearLayoutManager, so the first test alone decides
        // this condition.
        if (layoutManager !is LinearLayoutManager && layoutManager !is GridLayoutManager) {
            throw IllegalStateException("set LinearLayoutManager or GridLayoutManager to the RecyclerView")
        }
        setScrollListener(layoutManager)
    }

    private fun setScrollListener(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onRecyclerViewScrolled(layoutManager)
            }
        })
    }

    private fun onRecyclerViewScrolled(layoutManager: RecyclerView.LayoutManager) {

        val totalCount = layoutManager.itemCount
        val childCount = layoutManager.childCount

        if (layoutManager is LinearLayoutManager) {

            val position = layoutManager.findFirstVisibleItemPosition()

            if (isLoadMoreAvailable) {
                // Fires once the first visible position reaches the number of items not on screen.
                // For example, with 50 items and 10 children attached, it fires when the first
                // visible position is 40 or more.
                if (!isLoading && totalCount - childCount <= position) {
                    isLoading = true
                    loadMoreControllerCallback.onLoadMore()
                }
            }
        } else {

            val position = (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()

            if (isLoadMoreAvailable) {
                if (!isLoading && totalCount - childCount <= position) {
                    isLoading = true
                    loadMoreControllerCallback.onLoadMore()
                }
            }

        }
    }

    /**
     * Runs the same check without a scroll, for example after items are added to a list that is
     * too short to scroll.
     */
    fun checkIfLastItemVisibleAndInitiateLoad() {
        val layoutManager = recyclerView.layoutManager!!
        onRecyclerViewScrolled(layoutManager)
    }
}
