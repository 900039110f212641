/*
 * Calls onLoadMore once, directly. The body never suspends, even though the function is marked
 * suspend.
 */
package com.zoho.ma.component.compose

suspend fun loadMoreAction(onLoadMore: () -> Unit) {
    onLoadMore()
}
