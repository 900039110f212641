/*
 * Parses one page of mailing lists from JSON into MailingList models with their segments and
 * reports them to a GetMailingListsCallback. Each entry needs its name, key, three counts and a
 * segments object, or the strict getters throw. The page size is then compared with the requested
 * range to set hasMore, and an empty page goes to onDataNotAvailable instead.
 */
package com.zoho.campaigns.subscribers.mailinglist.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.subscribers.mailinglist.datasource.MailingListDataContract
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.Segment
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList
import org.json.JSONObject

class GetMailingListsParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    companion object {
        const val MAILING_LIST_NAME = "listname"
        const val MAILING_LIST_KEY = "listkey"
        const val LIST_OF_DETAILS = "list_of_details"
        const val SUBSCRIBER_COUNT = "noofcontacts"
        const val UN_SUBSCRIBER_COUNT = "noofunsubcnt"
        const val BOUNCE_COUNT = "noofbouncecnt"
        const val SEGMENTS = "segments"
        const val SEGMENT_NAME = "cvSName"
        const val SEGMENT_OWNER = "ownerName"
    }

    override fun parseSuccess() {

        (callback as MailingListDataContract.GetMailingListsCallback).apply {

            val response = JSONObject(responseString)

            with(response.getJSONArray(LIST_OF_DETAILS)) {
                val listCount = length()
                // Presized to the array length, since exactly one MailingList is added per entry.
                val mailingLists = ArrayList<MailingList>(listCount)
                for (i in 0 until listCount) {
                    with(getJSONObject(i)) {
                        val listName = getString(MAILING_LIST_NAME)
                        val listKey = getString(MAILING_LIST_KEY)
                        val subscribersCount = getInt(SUBSCRIBER_COUNT)
                        val unSubscribersCount = getInt(UN_SUBSCRIBER_COUNT)
                        val bouncedCount = getInt(BOUNCE_COUNT)

                        /* Segments Parsing Start */
                        var segments: MutableList<Segment>? = null
                        // An empty segments object leaves segments null rather than an empty list,
                        // so MailingList receives null for lists without segments.
                        getJSONObject(SEGMENTS).run {
                            if (length() > 0) {
                                segments = ArrayList()
                                val segmentKeys = keys()
                                for (segment in segmentKeys) {
                                    with(optJSONObject(segment)) {
                                        // Each segment's JSON key becomes its first Segment field,
                                        // while the name and owner are read from the nested object
                                        // under that key.
                                        segments!!.add(Segment(segment, getString(SEGMENT_NAME), getString(SEGMENT_OWNER)))
                                    }
                                }
                            }
                        }
                        /* Segments Parsing End */
                        mailingLists.add(MailingList(listKey, listName, subscribersCount, unSubscribersCount, bouncedCount, segments))
                    }
                }

                // hasMore is true when this page filled the requested range: with a range of 20, a
                // page of 20 lists gives true and a page of 7 gives false.
                val hasMore = length() >= response.getJSONObject("requestdetails").getInt("range")

                // On an empty page hasMore is not passed on, and the callback gets a
                // NO_SERVER_DATA error instead.
                if (mailingLists.size > 0)
                    onMailingListsLoaded(mailingLists, hasMore, From.NETWORK)
                else
                    onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
            }
        }
    }
}
