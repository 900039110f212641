/*
 * Turns the server reply to an add-mailing-list request into the new list's key and hands that key
 * to the caller's AddMailingListCallback.
 */
package com.zoho.campaigns.datasource.mailinglist.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.mailinglist.MailingListDataContract
import org.json.JSONException
import org.json.JSONObject

class AddMailingListParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    @Throws(JSONException::class)
    override fun parseSuccess() {
        val jsonObject = JSONObject(responseString)
        // getString throws JSONException when listkey is absent, so in that case the callback is
        // never reached.
        val mailingListKey = jsonObject.getString("listkey")
        (callback as MailingListDataContract.AddMailingListCallback).onMailingListAdded(mailingListKey)
    }
}
