/*
 * Same body as refreshList: marks loading true, then emits Refresh with the current query and
 * identifier.
 */
package com.zoho.ma.compose

import androidx.compose.runtime.MutableState

fun refreshListWithQuery(
    viewModel: ListUIViewModel,
    searchQuery: MutableState<String>,
    identifier: ListModifiers
): Unit {
    viewModel.isLoading.value = true
    viewModel.setEvent(ListState.Refresh(searchQuery.value, identifier))
}
