/*
 * Turns a notes API result into view state: on success, the payload's lead notes are mapped to
 * note view items and passed to showNotesSuccess, and on failure the error value is passed to
 * showNotesError, both on mainThread.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.data.contactdetail.notes.LeadNote
import com.zoho.ma.data.contactdetail.notes.LeadNoteResponse
import com.zoho.ma.viewpresenter.contactcontainer.getViews
import com.zoho.ma.viewpresenter.notes.NotesViewItem
import kotlinx.coroutines.withContext
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

/**
 * Passes the note's fields by position, so their order must match the NotesViewItem constructor.
 */
private fun LeadNote.toViewItem(): BaseViewItem =
    NotesViewItem(noteID, note, modifiedTime, contactID, createdBy, zuid)

internal suspend fun ContactDetailViewModel.loadNotes(response: ApiResult<com.zoho.ma.data.base.Success<*>, com.zoho.ma.data.base.Error>) {
    when (response) {
        is ApiResultSuccess -> {
            val leadNoteResponse = response.value.data as LeadNoteResponse
            val items = getViews(
                leadNoteResponse.leadnotes,
                false,
                com.zoho.ma.base.LoadMoreViewItemV2(),
                false
            ) { it.toViewItem() }
            // Only the callback runs on mainThread; the mapping above runs in the caller's
            // context.
            withContext(mainThread) { showNotesSuccess(items) }
        }

        is ApiFailure -> {
            withContext(mainThread) { showNotesError(response.value) }
        }
    }
}
