/*
 * Splits a sync response into new, updated and deleted mailing lists and reports them, together
 * with the subscriber and do-not-mail totals, to a SyncMailingListCallback. The new and updated
 * arrays both go through the same private parseMailingLists, which appends one MailingList per
 * element to the list passed in. Deleted entries are kept only as list keys.
 */
package com.zoho.campaigns.datasource.mailinglist.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.mailinglist.MailingListNetworkContract
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * It parse the response of the sync api call and return Parsed list of new, updated and deleted mailing list.
 */

class SyncMailingListsParser(responseString: String, appCallback: AppDataSource.AppCallback) : BaseParser(responseString, appCallback) {

    companion object {
        const val NEW_MAILING_LIST = "new"
        const val UPDATED_MAILING_LIST = "updated"
        const val DELETED_MAILING_LIST = "deleted"

        const val MAILING_LIST_NAME = "listname"
        const val MAILING_LIST_KEY = "listkey"
        const val BOUNCE_COUNT = "noofbouncecnt"
        const val UN_SUBSCRIBER_COUNT = "noofunsubcnt"
        const val SUBSCRIBER_COUNT = "noofcontacts"
        const val CREATED_TIME = "created_time"
        const val LIST_GROWTH = "active_subscribers_growth"
        const val ZU_ID = "zuid"
        const val FOLDER_ID = "folderid"
        const val TOTAL_SUBSCRIBERS = "total_contacts_count"
        const val TOTAL_DO_NOT_MAIL = "total_do_not_mail_count"
    }

    @Throws(JSONException::class)
    override fun parseSuccess() {
        val newMailingLists = ArrayList<MailingList>()
        val updatedMailingLists = ArrayList<MailingList>()
        val deletedMailingListKeys = ArrayList<String>()

        val jsonObject = JSONObject(responseString)
        // optLong gives 0 when a total is missing or not a number, so a partial response still
        // reaches the callback, with zero totals.
        val totalSubscribersCount = jsonObject.optLong(TOTAL_SUBSCRIBERS)
        val totalDoNotMailCount = jsonObject.optLong(TOTAL_DO_NOT_MAIL)

        val newMailingListArray = jsonObject.optJSONArray(NEW_MAILING_LIST)
        val updatedMailingListArray = jsonObject.optJSONArray(UPDATED_MAILING_LIST)
        val deletedMailingListArray = jsonObject.optJSONArray(DELETED_MAILING_LIST)

        // Both arrays are required: when the new or the updated array is missing, optJSONArray
        // returns null and the !! throws NullPointerException rather than JSONException.
        parseMailingLists(newMailingListArray!!, newMailingLists)
        parseMailingLists(updatedMailingListArray!!, updatedMailingLists)

        // The deleted array is optional; when it is absent or empty, the callback gets an empty
        // key list.
        if (deletedMailingListArray != null && deletedMailingListArray.length() > 0 ) {
            val deletedMailingListCount = deletedMailingListArray.length()
            for (index in 0 until deletedMailingListCount) {
                deletedMailingListKeys.add(deletedMailingListArray.getString(index))
            }
        }

        (callback as MailingListNetworkContract.SyncMailingListCallback)
                .onSyncMailingListsCompleted(newMailingLists, updatedMailingLists, deletedMailingListKeys, totalSubscribersCount, totalDoNotMailCount)
    }

    @Throws(JSONException::class)
    private fun parseMailingLists(mailingListsJSONArray: JSONArray, newMailingLists: ArrayList<MailingList>) {
        val mailingListsCount = mailingListsJSONArray.length()

        for (index in 0 until mailingListsCount) {
            val mailingListJSONObject = mailingListsJSONArray.getJSONObject(index)

            val mailingListKey = mailingListJSONObject.getString(MAILING_LIST_KEY)
            val mailingListName = mailingListJSONObject.getString(MAILING_LIST_NAME)
            val active = mailingListJSONObject.getInt(SUBSCRIBER_COUNT)
            val unSubscribe = mailingListJSONObject.getInt(UN_SUBSCRIBER_COUNT)
            val bounce = mailingListJSONObject.getInt(BOUNCE_COUNT)
            // The created time is read from created_time here, while the mailing lists response
            // reads created_time_gmt.
            val dateInMillis = mailingListJSONObject.getLong(CREATED_TIME)
            // The growth array is kept as its JSON text rather than parsed further.
            val subscribersGrowth = mailingListJSONObject.getJSONArray(LIST_GROWTH).toString()
            val zuID = mailingListJSONObject.getInt(ZU_ID)
            var folderID = mailingListJSONObject.getString(FOLDER_ID)

            // An empty folderid maps to the folder name unfiled; any other value is kept as the
            // server sent it.
            if (folderID.isEmpty()) {
                folderID = "unfiled"
            } else {
                folderID = mailingListJSONObject.getString(FOLDER_ID)
            }

            // The growth is wrapped as a one-element list that pairs this list's key with its
            // growth text.
            val mailingListGrowth = arrayListOf(Pair(mailingListKey, subscribersGrowth))

            val mailingList = MailingList(mailingListKey, mailingListName, active, unSubscribe, bounce, dateInMillis, mailingListGrowth, zuID, folderID)

            newMailingLists.add(mailingList)
        }
    }

}
