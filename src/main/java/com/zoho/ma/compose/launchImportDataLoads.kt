/*
 * Starts loading any missing import data in a new coroutine on the given scope and returns at
 * once, without waiting for the requests.
 */
package com.zoho.ma.compose

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchImportDataLoads(
    scope: CoroutineScope,
    addContactViewModel: ImportContactsViewModel,
    fragment: AddContactsFragment
) {
    scope.launch {
        loadMissingImportData(addContactViewModel, fragment)
    }
}
