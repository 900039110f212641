/*
 * Asks the import view model for lists, topics, tags, lawful basis and edit fields, and skips each
 * request whose state is already Success. The five checks are independent, so each request is made
 * whatever happens to the others.
 */
package com.zoho.ma.compose

import com.zoho.ma.base.Globals
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel

// Requests only the data that has not been loaded successfully yet.
internal fun loadMissingImportData(
    addContactViewModel: ImportContactsViewModel,
    fragment: AddContactsFragment
) {
    // Any state other than Success, including an error, triggers a new request, so calling this
    // again retries whatever failed.
    if (addContactViewModel.mailingList.value !is DataState.Success<*>) {
        // Network availability is checked again for each request instead of once for all five.
        addContactViewModel.getLists(
            0,
            10,
            null,
            Globals.portalId,
            Globals.workspaceId,
            fragment.hasActiveNetwork()
        )
    }
    if (addContactViewModel.topics !is DataState.Success<*>) {
        addContactViewModel.getTopics(
            Globals.portalId,
            Globals.workspaceId,
            fragment.hasActiveNetwork()
        )
    }
    if (addContactViewModel.tags !is DataState.Success<*>) {
        addContactViewModel.getTags(
            Globals.portalId,
            Globals.workspaceId,
            fragment.hasActiveNetwork()
        )
    }
    if (addContactViewModel.lawFilBasis !is DataState.Success<*>) {
        addContactViewModel.getLawfulBasis(
            Globals.portalId,
            Globals.workspaceId,
            fragment.hasActiveNetwork()
        )
    }
    if (addContactViewModel.editFieldState !is DataState.Success<*>) {
        addContactViewModel.getEditFields(
            Globals.portalId,
            Globals.workspaceId,
            fragment.hasActiveNetwork()
        )
    }
}
