/*
 * Builds and merges row lists for paged list segments: getViews maps a page and can append a
 * load-more row, and getCombinedViews drops an old trailing load-more row before appending the
 * next page.
 */
package com.zoho.ma.viewpresenter.contactcontainer

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.LoadMoreViewItemV2
import okhttp3.internal.toImmutableList

inline fun <T> getViews(
    data: List<T>,
    isLoadMoreAvailable: Boolean = true,
    loadMoreItem: LoadMoreViewItemV2 = LoadMoreViewItemV2(),
    addLoadMore: Boolean = true,
    addData: (T) -> BaseViewItem,
) = buildList {
    addAll(data.map(addData))
    if (addLoadMore) {
        // The given loadMoreItem is changed in place and added, not copied.
        with(loadMoreItem) {
            this.isLoadMoreAvailable = isLoadMoreAvailable
            add(this)
        }
    }
}.toImmutableList()

fun getCombinedViews(
    rvList: List<BaseViewItem>?,
    newData: List<BaseViewItem>,
): List<BaseViewItem> {
    val oldData =
        rvList?.let {
            // Only a trailing load-more row is removed; a null list counts as empty.
            if (rvList.lastOrNull() is LoadMoreViewItemV2) {
                rvList.dropLast(1)
            } else {
                rvList
            }
        } ?: emptyList()
    return oldData + newData
}
