/*
 * Sets the contact detail view state directly to the given state.
 */
package com.zoho.ma.viewmodel

internal suspend fun ContactDetailViewModel.postContactDetailState(state: ContactDetailViewModel.ContactDetailState) {
    contactDetailViewState.value = state
}
