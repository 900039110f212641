/*
 * Watches a RecyclerView's scrolling and asks its callback to load the next page once the end of
 * the list comes into view. The scroll listener and the public check method run the same test.
 * That test fires only while more data is available and no load is running. Setting isLoading to
 * true before the callback blocks repeat calls, so the caller must clear isLoading when a page
 * arrives and clear isLoadMoreAvailable when none remain.
 */
package com.zoho.ma.components

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * @method checkIfLastItemVisibleAndInitiateLoad if you get a new set of data while scrolling the RecyclerView, the recycler view might be in the bottom and should initiate a load more call
 */
class LoadMoreController(
    private val recyclerView: RecyclerView,
    var isLoadMoreAvailable: Boolean,
    val loadMoreControllerCallback: LoadMoreControllerCallback
) {
    var isLoading = false

    init {
        // Throws if no layout manager is set or if it is of another kind. The manager found here
        // is the one the scroll listener keeps using.
        when (recyclerView.layoutManager!!) {
            is LinearLayoutManager -> setScrollListener(recyclerView.layoutManager!! as LinearLayoutManager)
            is GridLayoutManager -> setScrollListener(recyclerView.layoutManager!! as GridLayoutManager)
            else -> throw IllegalStateException("set LinearLayoutManager or GridLayoutManager to the RecyclerView")
        }
    }


    private fun onRecyclerViewScrolled(layoutManager: RecyclerView.LayoutManager) {
        val totalItemCount = layoutManager.itemCount
        val visibleChild = layoutManager.childCount
        if (layoutManager is LinearLayoutManager) {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // Fires when the remaining items fit among the attached children. With 50 items, 10
            // children and first visible position 40, the test is 40 <= 40, so it fires. An empty
            // list gives 0 <= -1 (NO_POSITION), so no load starts.
            if (isLoadMoreAvailable && !isLoading && (totalItemCount - visibleChild <= firstVisibleItemPosition)) {
                isLoading = true
                loadMoreControllerCallback.onLoadMore()
            }
        } else {
            val firstVisibleItemPosition =
                (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
            if ((isLoadMoreAvailable && !isLoading && (totalItemCount - visibleChild <= firstVisibleItemPosition))) {
                isLoading = true
                loadMoreControllerCallback.onLoadMore()
            }
        }
    }

    private fun setScrollListener(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onRecyclerViewScrolled(layoutManager)
            }
        })
    }

    fun checkIfLastItemVisibleAndInitiateLoad() {
        onRecyclerViewScrolled(recyclerView.layoutManager!!)
    }

    interface LoadMoreControllerCallback {
        fun onLoadMore()
    }

}
