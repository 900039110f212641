/*
 * Callback interface asked to load more items, receiving the first visible list position.
 */
package com.zoho.ma.components;

public interface OnLoadMoreListener {
    void onLoadMore(int firstVisiblePosition);
}
