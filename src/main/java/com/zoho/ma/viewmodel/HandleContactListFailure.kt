/*
 * Passes a contact list failure straight to handleContactListError, with no further processing.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.base.Error

fun ContactListViewModel.handleContactListFailure(
    error: Error
) {
    handleContactListError(error)
}
