/*
 * Sets the view model's loading flag first, then emits a Refresh event with the current search
 * text.
 */
package com.zoho.ma.compose

import androidx.compose.runtime.MutableState

fun refreshList(
    viewModel: ListUIViewModel,
    searchQuery: MutableState<String>,
    identifier: ListModifiers
): Unit {
    viewModel.isLoading.value = true
    viewModel.setEvent(ListState.Refresh(searchQuery.value, identifier))
}
