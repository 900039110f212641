/*
 * Argument-free callback a list uses to ask for more items.
 */
package com.zoho.campaigns.globalsearch

interface OnLoadMoreListener {
    fun onLoadMore()
}
