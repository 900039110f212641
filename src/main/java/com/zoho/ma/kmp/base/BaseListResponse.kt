/*
 * Pairs list data with a mutable flag, false by default, telling whether more items can be loaded.
 */
package com.zoho.ma.kmp.base

class BaseListResponse<T> (
    val data: T,
    var isLoadMoreAvailable: Boolean = false
)
