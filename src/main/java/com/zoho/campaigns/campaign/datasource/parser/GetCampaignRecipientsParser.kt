/*
 * Turns a successful recipients response into mailing lists and their segments, then hands both to
 * the network recipients callback. parseSuccess reads the mailing_lists array first and builds one
 * MailingList per entry. It then walks the segments array and fills a map from mailing list key to
 * that list's segments. The callback receives both with the flag false and From.NETWORK. Any
 * required key that is missing or mistyped, or a segment date that does not parse, throws before
 * the callback is reached.
 */
package com.zoho.campaigns.campaign.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.Segment

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

import org.json.JSONObject

class GetCampaignRecipientsParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    /**
     * Declared for Java callers; the ParseException comes from segment date parsing and leaves the
     * callback uncalled.
     */
    @Throws(ParseException::class)
    override fun parseSuccess() {
        val jsonObject = JSONObject(responseString)
        // Both arrays are fetched with getJSONArray, so each key must be present as an array, even
        // an empty one, or JSONException is thrown.
        val mailingListsArray = jsonObject.getJSONArray(MAILING_LISTS)
        val segmentsArray = jsonObject.getJSONArray(SEGMENTS)
        val mailingLists = ArrayList<MailingList>()
        // Unlike the segments loop, entries here use getJSONObject, so a non-object entry throws
        // rather than being skipped.
        for (i in 0 until mailingListsArray.length()) {
            val mailingListJsonObject = mailingListsArray.getJSONObject(i)
            parseMailingList(mailingListJsonObject, mailingLists)
        }
        // Keyed by the list key of each segments entry; an empty segments array leaves the map
        // empty.
        val segmentMailingListMap = HashMap<String, ArrayList<Segment>>()
        // Every object entry of the segments array that carries segment details is parsed.
        for (i in 0 until segmentsArray.length()) {
            // Entries that are not objects, or carry no segment details, are skipped
            val segmentsJsonObject = segmentsArray.optJSONObject(i)
            if (segmentsJsonObject != null && segmentsJsonObject.has(SEGMENT_DETAILS)) {
                parseSegments(segmentsJsonObject, segmentMailingListMap)
            }
        }
        (callback as CampaignDataContract.GetNetworkCampaignRecipientsCallback).onNetworkCampaignRecipientsLoaded(mailingLists, segmentMailingListMap, false, From.NETWORK)
    }

    /**
     * Key, name, counts, created time and zuid are required and typed, so a missing or mistyped
     * one throws; only the growth value and folder id are read with optString.
     */
    private fun parseMailingList(mailingListJsonObject: JSONObject, mailingLists: ArrayList<MailingList>) {
        val mailingListKey = mailingListJsonObject.getString(MAILING_LIST_KEY)
        val mailingListName = mailingListJsonObject.getString(MAILING_LIST_NAME)
        val subscriberCount = mailingListJsonObject.getInt(SUBSCRIBER_COUNT)
        val unSubscriberCount = mailingListJsonObject.getInt(UN_SUBSCRIBER_COUNT)
        val bounceCount = mailingListJsonObject.getInt(BOUNCE_COUNT)
        val createdTime = mailingListJsonObject.getLong(CREATED_TIME)
        val listGrowth = mailingListJsonObject.optString(LIST_GROWTH)
        val zuid = mailingListJsonObject.getInt(ZU_ID)
        // A missing or empty list_folder_id becomes unfiled, so the folder id is never empty; for
        // example, a list_folder_id of 12 stays 12.
        val folderId: String = if (mailingListJsonObject.optString(FOLDER_ID).isEmpty()) {
            "unfiled"
        } else {
            mailingListJsonObject.optString(FOLDER_ID)
        }
        // The growth value is wrapped as a one-element list pairing this list's own key with it,
        // holding an empty string if the growth key was absent.
        mailingLists.add(MailingList(mailingListKey, mailingListName, subscriberCount, unSubscriberCount, bounceCount, createdTime, arrayListOf(Pair(mailingListKey, listGrowth)), zuid, folderId))
    }

    /**
     * Builds all segments of one entry and stores them under its list key; a later entry with the
     * same key replaces the earlier list instead of adding to it.
     */
    private fun parseSegments(segmentsJsonObject: JSONObject, segmentMailingListMap: HashMap<String, ArrayList<Segment>>) {
        val mailingListName = segmentsJsonObject.getString(MAILING_LIST_NAME_OF_SEGMENT)
        val mailingListKey = segmentsJsonObject.getString(SEGMENT_MAILING_LIST_KEY)
        val segmentDetailArray = segmentsJsonObject.getJSONArray(SEGMENT_DETAILS)
        val segments = ArrayList<Segment>()
        for (j in 0 until segmentDetailArray.length()) {
            val segmentDetailObj = segmentDetailArray.getJSONObject(j)
            // Only the segment id is optional and is empty when absent; the other segment fields
            // throw if missing.
            val segmentId = segmentDetailObj.optString(SEGMENT_ID)
            val segmentName = segmentDetailObj.getString(SEGMENT_NAME)
            val segmentOwnerName = segmentDetailObj.getString(SEGMENT_OWNER_NAME)
            val segmentStatus = segmentDetailObj.getString(SEGMENT_STATUS)
            val createdDate = segmentDetailObj.getString(SEGMENT_CREATED_DATE)
            // The email count is always empty here.
            val segmentEmailCount = ""
            // The pattern expects a two-digit day, an abbreviated month name, a four-digit year
            // and a 12-hour time with an AM/PM marker; the formatter uses the default locale and
            // time zone, so the month name and marker are matched in that locale.
            val sdf = SimpleDateFormat("dd MMM yyyy, hh:mm a")
            val date = sdf.parse(createdDate)
            // The Calendar round trip yields the same epoch milliseconds as the parsed Date, with
            // the text read as wall-clock time in the default time zone.
            val cal = Calendar.getInstance()
            cal.time = date
            val segmentCreatedDateGmt = cal.timeInMillis
            segments.add(Segment(segmentId, segmentName, segmentOwnerName, mailingListName, segmentStatus, segmentCreatedDateGmt, segmentEmailCount))
        }
        segmentMailingListMap[mailingListKey] = segments
    }

    /**
     * These keys differ from CampaignDetailParser's even for similar data: the list key is listkey
     * in mailing list entries but list_key inside segment entries.
     */
    companion object {
        internal const val MAILING_LISTS = "mailing_lists"
        internal const val CREATED_TIME = "created_time_gmt"
        internal const val MAILING_LIST_KEY = "listkey"
        internal const val MAILING_LIST_NAME = "listname"
        internal const val SUBSCRIBER_COUNT = "noofcontacts"
        internal const val UN_SUBSCRIBER_COUNT = "noofunsubcnt"
        internal const val BOUNCE_COUNT = "noofbouncecnt"
        internal const val LIST_GROWTH = "active_subscribers_growth"
        internal const val ZU_ID = "zuid"
        internal const val FOLDER_ID = "list_folder_id"
        internal const val SEGMENTS = "segments"
        internal const val MAILING_LIST_NAME_OF_SEGMENT = "list_name"
        internal const val SEGMENT_MAILING_LIST_KEY = "list_key"
        internal const val SEGMENT_DETAILS = "seg_details"
        internal const val SEGMENT_ID = "segment_cvid"
        internal const val SEGMENT_NAME = "segment_name"
        internal const val SEGMENT_OWNER_NAME = "segment_owner"
        internal const val SEGMENT_STATUS = "segment_status"
        internal const val SEGMENT_CREATED_DATE = "created_date"
        internal const val SEGMENT_CRITERIA = "seg_criteria"
    }
}
