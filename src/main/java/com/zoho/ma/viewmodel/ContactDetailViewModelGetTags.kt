/*
 * Replaces whatever tagUiState holds with the given tags state.
 */
package com.zoho.ma.viewmodel

private fun ContactDetailViewModel.applyTagsState(state: ContactDetailViewModel.TagsUiState) {
    tagUiState.value = state
}
