/*
 * Deletes a contact through the use case, with a flag choosing the permanent call or the regular
 * one, and emits the result on deleteContactViewState. The request runs in the caller's context,
 * and each emit switches to the Main dispatcher. On success, the state carries the status message
 * read from the response, and on failure, the state comes from getDeleteContactError.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContactDetailViewModel.deleteContactRequest(
    deletePermanently: Boolean,
    portalId: String,
    workspaceId: String,
    leadId: String,
) {
    // The same flag picks both the API call here and the handler below, so the success data is
    // read as the response type that call returns.
    when (
        val result =
            if (deletePermanently) {
                deleteContactUseCase.deleteContactPermanently(
                    portalId,
                    workspaceId,
                    leadId,
                )
            } else {
                deleteContactUseCase.deleteContact(
                    portalId,
                    workspaceId,
                    leadId,
                )
            }
    ) {
        is ApiResultSuccess -> {
            if (deletePermanently) {
                withContext(Dispatchers.Main) {
                    handlePermanentDeleteSuccess(result.value)
                }
            } else {
                withContext(Dispatchers.Main) {
                    // The success data must be a DeleteContactResponse; any other type throws
                    // ClassCastException at the cast and nothing is emitted.
                    deleteContactViewState.emit(
                        ContactDetailViewModel.DeleteContactTypeState.Success((result.value.data as com.zoho.ma.data.contacts.reponsemodel.DeleteContactResponse).statusMessage),
                    )
                }
            }
        }
        is ApiFailure -> {
            if (deletePermanently) {
                withContext(Dispatchers.Main) {
                    handlePermanentDeleteError(result.value)
                }
            } else {
                withContext(Dispatchers.Main) {
                    handleDeleteError(result.value)
                }
            }
        }
    }
}

// The handlers of the permanent (right to be forgotten) delete and of a failed delete.
private suspend fun ContactDetailViewModel.handlePermanentDeleteSuccess(success: com.zoho.ma.data.base.Success<*>) =
    deleteContactViewState.emit(ContactDetailViewModel.DeleteContactTypeState.Success((success.data as com.zoho.ma.data.contacts.reponsemodel.RightToForgottenResponse).statusMessage))

/**
 * Permanent and regular delete failures both map the error through getDeleteContactError, so their
 * emitted states come out the same way.
 */
private suspend fun ContactDetailViewModel.handlePermanentDeleteError(error: com.zoho.ma.data.base.Error) =
    deleteContactViewState.emit(getDeleteContactError(error))

private suspend fun ContactDetailViewModel.handleDeleteError(error: com.zoho.ma.data.base.Error) =
    deleteContactViewState.emit(getDeleteContactError(error))
