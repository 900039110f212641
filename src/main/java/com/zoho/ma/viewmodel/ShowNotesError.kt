/*
 * Wraps the given Error in LeadNotesState.Error and publishes it on notesUiState.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.base.Error
import com.zoho.ma.viewmodel.ContactDetailViewModel.LeadNotesState

internal fun ContactDetailViewModel.showNotesError(it: Error) {
    notesUiState.value = LeadNotesState.Error(it)
}
