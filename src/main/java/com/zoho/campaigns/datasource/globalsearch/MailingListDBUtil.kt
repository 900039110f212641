/*
 * Writes mailing lists and segments from domain models into the app's content-provider tables, and
 * turns a stored list-growth JSON string back into pairs. Both insert methods build one
 * ContentValues row per model and pass the whole batch to AppDatabaseService.bulkInsert in a
 * single call. They skip that call when there are no rows. getListGrowthPairList is a standalone
 * helper with no shared state.
 */
package com.zoho.campaigns.datasource.globalsearch

import android.content.ContentValues

import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.local.MailingListEntry
import com.zoho.campaigns.data.local.SegmentListEntry
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.Segment

import org.json.JSONArray

object MailingListDBUtil {

    /**
     * Column values are copied straight from each MailingList. The growth column takes only the
     * second value of the first pair in sixMonthOfListGrowth, so that list must be non-null and
     * non-empty. For lists built by GetGlobalSearchResultsParser, that pair is (list key, raw
     * growth text).
     */
    internal fun insertMailingLists(mailingLists: List<MailingList>, appDatabaseService: AppDatabaseService) {
        val mailingListValues = ArrayList<ContentValues>()
        mailingLists.forEach {
            val values = ContentValues()
            values.put(MailingListEntry.COLUMN_MAILING_LIST_KEY, it.key)
            values.put(MailingListEntry.COLUMN_MAILING_LIST_NAME, it.name)
            values.put(MailingListEntry.COLUMN_SUBSCRIBERS_COUNT, it.subscriberCount)
            values.put(MailingListEntry.COLUMN_UN_SUBSCRIBERS_COUNT, it.unSubscriberCount)
            values.put(MailingListEntry.COLUMN_BOUNCE_COUNT, it.bouncedCount)
            values.put(MailingListEntry.COLUMN_TIME_IN_MILLIS, it.createdTime)
            values.put(MailingListEntry.COLUMN_LIST_CREATED_ZUID, it.zuId)
            values.put(MailingListEntry.COLUMN_LIST_CREATED_FOLDER_ID, it.folderId)
            values.put(
                MailingListEntry.COLUMN_SUBSCRIBERS_LIST_GROWTH,
                it.sixMonthOfListGrowth!![0].second
            )
            mailingListValues.add(values)

        }
        // An empty input list produces no rows, and no bulk insert is issued.
        if (mailingListValues.size > 0) {
            val cvArray = mailingListValues.toTypedArray()
            appDatabaseService.bulkInsert(MailingListEntry.CONTENT_URI, cvArray)
        }

    }

    /**
     * A null segment list writes nothing. Every row takes its related list key from mailingListKey
     * rather than from the segment, so all segments in one call are filed under the same list.
     */
    internal fun insertSegments(
        mailingListKey: String,
        segmentList: List<Segment>?,
        appDatabaseService: AppDatabaseService
    ) {
        if (segmentList != null) {
            val segmentValues = ArrayList<ContentValues>()
            segmentList.forEach {
                val values = ContentValues()
                values.put("segment_id", it.id)
                values.put("segment_name", it.name)
                values.put("owner", it.owner)
                values.put("related_mailing_list_key", mailingListKey)
                values.put("related_mailing_list_name", it.relatedMailingListName)
                values.put("segment_status", it.segmentStatus)
                values.put("created_time", it.segmentCreatedTime)
                values.put("segment_criteria", it.segmentCriteria)
                segmentValues.add(values)
            }
            if (segmentValues.size > 0) {
                val cvArray = segmentValues.toTypedArray()
                appDatabaseService.bulkInsert(SegmentListEntry.CONTENT_URI, cvArray)
            }

        }
    }

    /**
     * Expects a JSON array of objects and reads only the first key of each object, pairing that
     * key with its string value. Null, empty or '{'-prefixed input yields an empty list. The
     * result is reversed, so [{"a":"1"},{"b":"2"}] returns [(b,2),(a,1)].
     */
    internal fun getListGrowthPairList(listGrowth: String?): ArrayList<Pair<String, String>> {
        val growthPairList = ArrayList<Pair<String, String>>()
        if (listGrowth != null) {
            if (listGrowth.isNotEmpty()) {
                val jsonArr = if (listGrowth[0] == '{') JSONArray() else JSONArray(listGrowth)
                for (i in 0 until jsonArr.length()) {
                    val jsonObj = jsonArr.getJSONObject(i)
                    val key = jsonObj.keys().next().toString()
                    val growth = jsonObj.getString(key)
                    growthPairList.add(Pair(key, growth))
                }
            }
        }
        growthPairList.reverse()
        return growthPairList
    }
}
