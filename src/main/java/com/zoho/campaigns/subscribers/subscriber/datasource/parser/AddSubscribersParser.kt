/*
 * Turns a successful add-subscribers response into a callback: it reads the list key and three
 * contact arrays from the JSON, then reports the list key and the sum of the three array sizes to
 * the callback.
 */
package com.zoho.campaigns.subscribers.subscriber.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.subscribers.subscriber.datasource.ZCSubscriberDataContract

import org.json.JSONException
import org.json.JSONObject

class AddSubscribersParser(responseString: String, callback: AppDataSource.AppCallback): BaseParser(responseString,callback) {

    /**
     * JSON keys read from the response; each one is required, because parseSuccess uses getters
     * that throw when a key is missing.
     */
    companion object{
        val MAILING_LIST_KEY = "listkey"
        val IGNORED_CONTACTS = "ignored_contacts"
        val EXISTING_CONTACTS = "existing_contacts"
        val READ_CONTACTS = "readd_contacts"
    }

    @Throws(JSONException::class)
    override fun parseSuccess() {
        val jsonObject = JSONObject(responseString)
        val listID = jsonObject.getString(MAILING_LIST_KEY)
        val importedAddedSubscribers = jsonObject.getJSONArray(IGNORED_CONTACTS)
        val alreadyAddedSubscribers = jsonObject.getJSONArray(EXISTING_CONTACTS)
        val existingContacts = jsonObject.getJSONArray(READ_CONTACTS)
        // The three array sizes are summed, so 2 ignored, 1 existing and 0 readded contacts give
        // 3; the callback must implement AddSubscribersCallback, or the cast below fails.
        val countOfSubscriberAdded = importedAddedSubscribers.length().plus(alreadyAddedSubscribers.length()).plus(existingContacts.length())
        (callback as ZCSubscriberDataContract.AddSubscribersCallback).onSubscribersAdded(listID, countOfSubscriberAdded)
    }
}
