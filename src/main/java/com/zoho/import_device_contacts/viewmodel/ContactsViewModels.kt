package com.zoho.import_device_contacts.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zoho.import_device_contacts.model.Contact

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * ContactsViewModels
 *
 * ViewModel class responsible for managing contact-related data.
 * This class extends [ViewModel] to provide lifecycle-aware data storage and retrieval.
 */
internal class ContactsViewModels : ViewModel() {

    /**
     * A public, mutable property that tracks the number of currently selected contacts.
     * It is initialized to 0 (no contacts selected).
     */
    var currentSelectedCount = 0

    /**
     * A public, mutable property that tracks the state of the "Select All" option.
     * It is initialized to `false`.
     */
    var isSelectAllSelected = false

    /**
     * A public, mutable property that tracks the state of the "Unselect All" option.
     * It is initialized to `false`.
     */
    var isUnSelectAllSelected = false

    /**
     * A public mutable list that holds all contacts.
     */
    var allContacts: ArrayList<Contact> = ArrayList()

    /**
     * A public, mutable LiveData that stores the contacts selected by the user.
     * Using `MutableLiveData` allows observers to be notified when the selected contacts list changes.
     */
    var selectedContacts: MutableLiveData<ArrayList<Contact>> = MutableLiveData()

    /**
     * Returns a copy of the currently selected contacts, or an empty list if none are set.
     */
    fun getSelectedContacts(): ArrayList<Contact> {
        // The copy keeps callers from altering the list held by the LiveData without a new value
        // being set. Before any value is set, this returns an empty list.
        return ArrayList(selectedContacts.value ?: ArrayList())
    }

    /**
     * A public, mutable hash set to store unique labels from the contacts.
     */
    var labels: HashSet<String> = HashSet()
        set(value) {
            // The setter only assigns the field. A new set replaces the reference, and anyone
            // still holding the old set keeps seeing the old contents.
            field = value
        }

    /**
     * A public, mutable hash set to store unique company names from the contacts.
     */
    var companyNames: HashSet<String> = HashSet()
        set(value) {
            field = value
        }

    /**
     * A public, mutable hash set to store the filter values.
     */
    var filtersValues: HashSet<String> = HashSet()
        set(value) {
            field = value
        }

    /**
     * A public, mutable map from a key to the list of contacts grouped under it.
     */
    var contactsMap: HashMap<String, ArrayList<Contact>> = HashMap()
        set(value) {
            // As with the sets, assigning a new map replaces the reference. Lists taken from the
            // old map are not updated.
            field = value
        }

    /**
     * A public LiveData property to hold the currently selected filter label.
     */
    var selectedLabel: MutableLiveData<String?> = MutableLiveData()

    /**
     * A public LiveData property to hold the currently selected company filter name.
     */
    var selectedCompanyName: MutableLiveData<String?> = MutableLiveData()

    /**
     * A flow of list types ("label" or a company list) used to signal the UI to update itself.
     */
    var updateUi = MutableSharedFlow<String>()

    /**
     * A public mutable list to store the selected contacts before a search is performed.
     */
    var selectedContactsBeforeSearch: ArrayList<Contact> = ArrayList()

}
