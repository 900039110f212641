/*
 * Turns an add-subscribers response into the mailing list key and a count, and passes both to the
 * caller's AddSubscribersCallback. Unlike AddContactParser it reads the list key with getString,
 * so a response without that key throws instead of continuing.
 */
package com.zoho.campaigns.datasource.contacts.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.contacts.ZCSubscriberDataContract
import org.json.JSONObject

class AddSubscribersParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    override fun parseSuccess() {
        val response = JSONObject(responseString)
        val listKey = response.getString(MAILING_LIST_KEY)
        val ignoredSubscribers = response.getJSONArray(IGNORED_CONTACTS).length()
        val existedSubscribers = response.getJSONArray(EXISTING_CONTACTS).length()
        val readSubscribers = response.getJSONArray(READ_CONTACTS).length()
        // Sum of the three array lengths, e.g. 0 + 4 + 1 = 5, delivered as an Int rather than a
        // string.
        val addedSubscribersCount = ignoredSubscribers + existedSubscribers + readSubscribers
        (callback as ZCSubscriberDataContract.AddSubscribersCallback).onSubscribersAdded(listKey, addedSubscribersCount)
    }

    companion object {
        val MAILING_LIST_KEY = "listkey"
        val IGNORED_CONTACTS = "ignored_contacts"
        val EXISTING_CONTACTS = "existing_contacts"
        val READ_CONTACTS = "readd_contacts"
    }

}
