/*
 * Maps an error to its delete-contact state and emits it.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.base.Error

 private suspend fun ContactDetailViewModel.emitDeleteContactError(error:Error) {
    deleteContactViewState.emit(getDeleteContactError(error))
}
