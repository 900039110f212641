package com.zoho.import_device_contacts.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refreshes the filter lookup from all contacts first, then re-applies the active filters and
 * updates the selection menu icon on the main thread.
 */
private suspend fun ContactsFragment.getContactsWithPhoneAndEmail() {
    convertContactsToHashMapForFilters(viewmodel.allContacts)

    // Re-applies the active filters to the adapter while the search view is closed.
    if (viewmodel.filtersValues.isNotEmpty() && getIsSearchViewIsIconified()) {
        withContext(Dispatchers.Main) {
            // A null filter result skips only the adapter update; the menu icon below is still
            // refreshed.
            val contacts = filterContactsV2() ?: return@withContext
            adapter.changeOriginalContacts(viewmodel.allContacts)
            adapter.swapData(contacts, isFilterApplied = true)
        }
    }

    withContext(Dispatchers.Main) {
        if (isAllContactsAreSelected().not()) {
            changeMenuIconToSelected()
        } else changeMenuIconToUnselected()
        hideOrShowSelectionIcon()
    }
}
