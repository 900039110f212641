/*
 * Publishes notes as a success, keeping only the NotesViewItem entries of the given list, in their
 * order, in a new mutable list.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.viewmodel.ContactDetailViewModel.LeadNotesState
import com.zoho.ma.viewpresenter.notes.NotesViewItem

internal fun ContactDetailViewModel.showNotesSuccess(list: List<BaseViewItem>) {
    notesUiState.value = LeadNotesState.Success(leadNoteResponse = list.filterIsInstance<NotesViewItem>().toMutableList())
}
