/*
 * Holds the segments table name, content URI, MIME types for row sets and single rows, and nine
 * column strings.
 */
package com.zoho.campaigns.data.local

import android.net.Uri
import android.provider.BaseColumns

class SegmentListEntry : BaseColumns {

    companion object {

        const val TABLE_NAME = "segments"

        val CONTENT_URI : Uri = DatabaseContract.BASE_CONTENT_URI
            .buildUpon().appendPath(TABLE_NAME).build()

        val CONTENT_TYPE =
            "vnd.android.cursor.dir/" + "com.zoho.campaigns" + "/" + TABLE_NAME
        val CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/" + "com.zoho.campaigns" + "/" + TABLE_NAME

        /**
         * The stored name campaign_key is the same one used by the mailing_lists and rss_info
         * tables, among others.
         */
        const val COLUMN_CAMPAIGN_KEY = "campaign_key"
        const val COLUMN_SEGMENT_ID = "segment_id"
        const val COLUMN_SEGMENT_NAME = "segment_name"
        const val COLUMN_SEGMENT_CRITERIA = "segment_criteria"
        /**
         * The created_time column has no segment_ prefix, unlike the id, name, criteria and status
         * columns.
         */
        const val COLUMN_SEGMENT_CREATED_TIME = "created_time"
        const val COLUMN_SEGMENT_STATUS  = "segment_status"
        const val COLUMN_RELATED_MAILING_LIST_KEY = "related_mailing_list_key"
        /**
         * The constant's name is longer than the stored column, which is just owner.
         */
        const val COLUMN_RELATED_MAILING_LIST_OWNER = "owner"
        const val COLUMN_RELATED_MAILING_LIST_NAME = "related_mailing_list_name"

    }
}
