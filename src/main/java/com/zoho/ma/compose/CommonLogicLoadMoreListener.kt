/*
 * Reports load-more requests by passing the list size plus one to the callback, so 20 loaded items
 * yield 21.
 */
package com.zoho.ma.compose

import com.zoho.ma.base.NewLoadMoreItemView

class CommonLogicLoadMoreListener(
    private val onLoadMoreCallback: (Int) -> Unit,
    private val items: ArrayList<ListUiState>
) : NewLoadMoreItemView.LoadMoreListener {
    override fun onLoadMore() {
        // Position right after the items already loaded
        onLoadMoreCallback.invoke(items.size + 1)
    }
}
