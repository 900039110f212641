/*
 * Holds the items a list screen shows and whether more items can be loaded.
 */
package com.zoho.ma.compose

data class ListUiDataHolder(
    var list: ArrayList<ListUiState>,
    val isLoadMoreAvailable: Boolean,
)
