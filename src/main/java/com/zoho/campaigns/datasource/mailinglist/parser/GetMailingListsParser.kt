/*
 * Parses one page of mailing lists and saves the organisation-wide subscriber and do-not-mail
 * totals to shared preferences. It then passes the lists to a GetMailingListsNetworkCallback,
 * along with a flag telling whether another page may exist.
 */
package com.zoho.campaigns.datasource.mailinglist.parser

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.mailinglist.MailingListDataContract
import com.zoho.campaigns.util.MailingListUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import org.json.JSONException
import org.json.JSONObject

class GetMailingListsParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    companion object {
        const val LIST_OF_DETAILS = "list_of_details"
        const val MAILING_LIST_NAME = "listname"
        const val MAILING_LIST_KEY = "listkey"
        const val BOUNCE_COUNT = "noofbouncecnt"
        const val UN_SUBSCRIBER_COUNT = "noofunsubcnt"
        const val SUBSCRIBER_COUNT = "noofcontacts"
        const val CREATED_TIME = "created_time_gmt"
        const val LIST_GROWTH = "active_subscribers_growth"
        const val ZU_ID = "zuid"
        const val FOLDER_ID = "list_folder_id"

        const val TOTAL_SUBSCRIBERS = "total_org_contacts_count"
        const val TOTAL_DO_NOT_MAIL = "total_org_donotmail_count"
    }

    @Throws(JSONException::class)
    override fun parseSuccess() {
        val jsonObject = JSONObject(responseString)

        val mailingListsJSONArray = jsonObject.getJSONArray(LIST_OF_DETAILS)
        val mailingListsCount = mailingListsJSONArray.length()
        // Unlike in the sync response, the totals and the page size sit inside a requestdetails
        // object, and getJSONObject, getLong and getInt each throw JSONException when their key is
        // missing.
        val requestDetailObject = jsonObject.getJSONObject("requestdetails")

        val totalSubscribersCount = requestDetailObject.getLong(TOTAL_SUBSCRIBERS)
        val totalDoNotMailCount = requestDetailObject.getLong(TOTAL_DO_NOT_MAIL)

        val sharedPreferences = SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication)
        val sharedPreferenceEditor = sharedPreferences.edit()

        sharedPreferenceEditor.putLong("total_subscribers", totalSubscribersCount)
        sharedPreferenceEditor.putLong("total_do_not_mail", totalDoNotMailCount)
        // apply writes to disk asynchronously, but the in-memory preference values are updated at
        // once, before the callback below runs.
        sharedPreferenceEditor.apply()

        val mailingLists = MailingListUtil.parseMailingLists(mailingListsJSONArray)

        val limit = requestDetailObject.getInt("range")

        // With a range of 20, a page of 20 lists gives hasMore true and a page of 13 gives false;
        // a full final page still reports true, so the next request can return an empty page.
        val hasMore = mailingListsCount >= limit
        (callback as MailingListDataContract.GetMailingListsNetworkCallback).onMailingListsLoaded(mailingLists, hasMore, From.NETWORK)
    }
}
