/*
 * Emits a delete-contact Success state that carries only the status message from the successful
 * response.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.base.Success
import com.zoho.ma.data.contacts.reponsemodel.RightToForgottenResponse

private suspend fun ContactDetailViewModel.emitDeleteContactSuccess(success:Success<RightToForgottenResponse>) {
    deleteContactViewState.emit(
        ContactDetailViewModel.DeleteContactTypeState.Success(
            success.data.statusMessage
        )
    )
}
