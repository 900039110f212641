/*
 * Single-method callback whose onLoadMore receives an Int named fromIndex.
 */
package com.zoho.campaigns.components

interface OnLoadMoreListener {
    fun onLoadMore(fromIndex: Int)
}
