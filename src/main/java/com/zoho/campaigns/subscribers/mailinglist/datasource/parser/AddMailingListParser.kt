/*
 * Reads the list name from a successful add-list JSON response and passes it to the caller's
 * callback, which has to be an AddMailingListCallback or the cast throws.
 */
package com.zoho.campaigns.subscribers.mailinglist.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.subscribers.mailinglist.datasource.MailingListDataContract
import org.json.JSONObject

class AddMailingListParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    override fun parseSuccess() {
        val response = JSONObject(responseString)
        response.getString("listkey")
        val listName = response.getString("listname")
        (callback as MailingListDataContract.AddMailingListCallback).onMailingListAdded(listName)
    }
}
