/*
 * Base RecyclerView adapter for a contact list whose rows can be checked and searched through
 * Android's Filter. It keeps three lists. allContacts holds the rows shown, originalContacts is
 * the unfiltered set that subclasses search, and selectedContacts holds the checked contacts. A
 * search result replaces only allContacts through setFilteredData and is reported to the listener.
 * setCallback and a data setter must run before rows are counted or a search starts, or the
 * lateinit fields throw.
 */
package com.zoho.import_device_contacts.adapter

import android.annotation.SuppressLint
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.zoho.import_device_contacts.model.Contact
import com.zoho.import_device_contacts.ui.ContactsFragment.ContactListAdapterListener

abstract class BaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    lateinit var contactsListAdapterCallback: ContactListAdapterListener

    lateinit var allContacts: ArrayList<Contact>

    /**
     * This is what subclasses search; filtered results replace only allContacts, never this list.
     */
    lateinit var originalContacts:ArrayList<Contact>

    /**
     * ContactListAdapter edits this list in place, so a list handed in is also changed for its
     * caller.
     */
    lateinit var selectedContacts:ArrayList<Contact>

    override fun getItemCount(): Int {
        return allContacts.size
    }

    override fun getFilter(): Filter {
        return ContactsFilter()
    }

    fun setCallback(
        callback: ContactListAdapterListener
    ) {
        contactsListAdapterCallback = callback
    }

    @SuppressLint("NotifyDataSetChanged")
    fun changeSelectedContacts(selectedContacts: ArrayList<Contact>) {
        this.selectedContacts = selectedContacts
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun swapData(
        allContacts: ArrayList<Contact>,
        newSelectedContacts: ArrayList<Contact>? = null,
        isFiltered:Boolean = false
    ) {
        this.allContacts = allContacts

        //don't assign filtered data as original array
        if (!isFiltered) originalContacts = allContacts

        newSelectedContacts?.let {
            this.selectedContacts = it
        }
        notifyDataSetChanged()
    }

    fun setBaseAllContacts(allContacts: ArrayList<Contact>) {
        this.allContacts = allContacts
        // Takes a copy, so later changes to allContacts leave the search base alone; swapData and
        // swapDataWithoutNotifying instead make both fields share one list object.
        originalContacts = if (allContacts.isEmpty()) ArrayList() else ArrayList(allContacts)
    }

    fun setBaseSelectedContacts(selectedContacts: ArrayList<Contact>) {
        this.selectedContacts = selectedContacts
    }

    fun changeAllContactsWithoutNotifying(allContacts: ArrayList<Contact>){
        this.allContacts = allContacts
    }

    fun changeOriginalContacts(originalContacts: ArrayList<Contact>){
        this.originalContacts = originalContacts
    }

    /**
     * Returns a new list holding the same Contact objects, so callers can reorder or trim it
     * without changing the rows.
     */
    fun getCurrentAdapterData():ArrayList<Contact> = ArrayList(allContacts.toMutableList())


    fun swapDataWithoutNotifying(
        allContacts: ArrayList<Contact>
    ) {
        this.allContacts = allContacts
        originalContacts = allContacts
    }

    abstract fun onPerformFiltering(loweredCaseValue: String): ArrayList<Contact>

    fun setFilteredData(
        filteredData: ArrayList<Contact>
    ){
        this.allContacts = filteredData
        notifyDataSetChanged()
        // Runs after the rows are redrawn and tells the listener whether the search found nothing;
        // setCallback must have been called first.
        contactsListAdapterCallback.onSearchResult(filteredData.isEmpty())
    }

    inner class ContactsFilter : Filter() {
        /**
         * Android runs this off the main thread and publishResults on it; the query is lowercased
         * here so subclasses compare it with lowercased fields.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            val givenValueLowercase = constraint.toString().lowercase()

            val resultSet = onPerformFiltering(givenValueLowercase)

            filterResults.values = resultSet
            filterResults.count = resultSet.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            val filteredResults = results?.values as ArrayList<Contact>
            setFilteredData(filteredResults)
        }
    }
}
