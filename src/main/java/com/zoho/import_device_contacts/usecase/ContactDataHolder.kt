package com.zoho.import_device_contacts.usecase

import com.zoho.import_device_contacts.model.Contact

/**
 * A singleton object that temporarily holds the list of contacts that a user has selected.
 * It serves as a centralized, in-memory store for the selection.
 *
 */
internal object ContactDataHolder {

    /**
     * An ArrayList to store the selected [Contact] objects.
     */
    private var selectedContacts = ArrayList<Contact>()

    /**
     * Clears all contacts from the [selectedContacts] list.
     **/
    fun clear() {
        // Empties the stored list in place; copies already returned by getData keep their
        // contents.
        selectedContacts.clear()
    }

    /**
     * Retrieves a copy of the currently selected contacts.
     */
    fun getData(): ArrayList<Contact> {
        // Returns a copy, so a caller changing the result does not change the stored selection.
        return ArrayList(selectedContacts)
    }

    /**
     * Sets the list of currently selected contacts, overwriting any previous data.
     * @param selectedContactsList A list of selected [Contact] objects.
     */
    fun setData(selectedContactsList: ArrayList<Contact>) {
        // Copies the argument, so later changes to the caller's list are not seen here. The copy
        // is shallow: the Contact objects themselves are shared with the caller.
        this.selectedContacts = ArrayList(selectedContactsList)
    }
}
