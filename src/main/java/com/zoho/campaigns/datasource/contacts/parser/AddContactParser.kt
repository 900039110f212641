/*
 * Turns an add-contact response into one count: the lengths of its ignored, existing and readd
 * contact arrays are summed and sent, as a decimal string, to the AddContactCallback the caller
 * supplied.
 */
package com.zoho.campaigns.datasource.contacts.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.contacts.ContactDataContract
import org.json.JSONObject

class AddContactParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    override fun parseSuccess() {
        val response = JSONObject(responseString)
        response.optString(MAILING_LIST_KEY)
        val ignoredContacts = response.getJSONArray(IGNORED_CONTACTS).length()
        val existedContacts = response.getJSONArray(EXISTING_CONTACTS).length()
        val readContacts = response.getJSONArray(READ_CONTACTS).length()
        // Example: 2 ignored, 3 existing and 1 readd entry give "6"; a missing array makes
        // getJSONArray throw before the callback is reached.
        val less = ignoredContacts + existedContacts + readContacts
        (callback as ContactDataContract.AddContactCallback).onAddContactLoaded(less.toString())
    }

    companion object {

        val MAILING_LIST_KEY = "listkey"
        val IGNORED_CONTACTS = "ignored_contacts"
        val EXISTING_CONTACTS = "existing_contacts"
        val READ_CONTACTS = "readd_contacts"

    }

}
