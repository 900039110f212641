/*
 * Declares the card scanner contact data source as three asynchronous operations. Each operation
 * reports through its own callback type extending AppCallback, and failures arrive through the
 * shared onDataNotAvailable.
 */
package com.zoho.campaigns.datasource.cardscanner

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppDataSource.AppCallback
import com.zoho.campaigns.domain.contacts.model.ScannerFormFields
import com.zoho.campaigns.domain.importandcontacts.model.FileColumnMetaData
import java.util.ArrayList

interface CardScannerContactDataContract : AppDataSource {

    interface GetContactFieldsCallback : AppCallback {
        /**
         * Fields arrive grouped under integer keys, and each key maps to a list of form fields.
         */
        fun onContactLoaded(getContactListGroup: Map<Int, List<ScannerFormFields>>)
    }

    interface AddContactFieldsCallback : AppCallback {
        /**
         * Returns the raw response string with an isInvalid flag, not a parsed model.
         */
        fun onAddContactLoaded(contactResponse : String,isInvalid : Boolean)
    }

    interface GetContactFieldListCallback : AppCallback {
        fun onContactListLoaded(getContactList: ArrayList<FileColumnMetaData>)
    }

    fun getContactField(getContactFieldsCallback: GetContactFieldsCallback)
    fun addContactField(mailingListKey: String,addContactResponse: String,addContactFieldsCallback: AddContactFieldsCallback)
    fun getContactFieldList(getContactFieldListCallback: GetContactFieldListCallback)
}
