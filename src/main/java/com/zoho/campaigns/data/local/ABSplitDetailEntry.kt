/*
 * Holds the table name, content URI, MIME types and column names for the A/B split detail table,
 * so every query or insert made through the content resolver uses the same strings. The URI is the
 * contract's base URI with the table name appended as one path segment. Columns come in matching A
 * and B sets for child campaign key, sent count, percentage, opens, clicks and sent time. Shared
 * columns cover winner, split, test and tie settings.
 */
package com.zoho.campaigns.data.local

import android.net.Uri
import android.provider.BaseColumns

class ABSplitDetailEntry: BaseColumns{
    companion object{
        /**
         * TABLE_NAME is a const declared further down, but const values are inlined at compile
         * time, so using it here before its declaration still gives the table name.
         */
        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build()
        /**
         * These follow the Android MIME convention, where a dir type describes a set of rows and
         * an item type describes a single row.
         */
        val CONTENT_TYPE: String = "vnd.android.cursor.dir/com.zoho.campaigns/$TABLE_NAME"
        val CONTENT_ITEM_TYPE: String = "vnd.android.cursor.item/com.zoho.campaigns/$TABLE_NAME"
        const val TABLE_NAME = "ab_split_detail"
        const val COLUMN_CAMPAIGN_KEY = "campaign_key"
        const val COLUMN_WINNER_TYPE = "winner_type"
        const val COLUMN_WINNER = "winner"
        const val COLUMN_SPLIT_PERCENTAGE = "split_percentage"
        const val COLUMN_TESTING_WITH = "testing_with"
        const val COLUMN_A_CHILD_CAMPAIGN_KEY = "a_child_campaign_key"
        const val COLUMN_A_SENT_COUNT = "a_sent_count"
        const val COLUMN_A_RECIPIENTS_PERCENTAGE = "a_percentage"
        const val COLUMN_A_OPENS_COUNT = "a_opens_count"
        const val COLUMN_A_CLICKS_COUNT = "a_clicks_count"
        const val COLUMN_A_SENT_TIME_GMT = "a_sent_time_gmt"
        const val COLUMN_TESTING_STATUS = "testing_status"
        /**
         * The B columns mirror the A columns above one for one, with only the prefix changed.
         */
        const val COLUMN_B_CHILD_CAMPAIGN_KEY = "b_child_campaign_key"
        const val COLUMN_B_SENT_COUNT = "b_sent_count"
        const val COLUMN_B_RECIPIENTS_PERCENTAGE = "b_percentage"
        const val COLUMN_B_OPENS_COUNT = "b_opens_count"
        const val COLUMN_B_CLICKS_COUNT = "b_clicks_count"
        const val COLUMN_B_SENT_TIME_GMT = "b_sent_time_gmt"
        const val COLUMN_TIE_PREFERENCE = "tie_preference"
        const val COLUMN_TEST_DURATION = "test_duration"
        const val COLUMN_REMAINING_PERCENTAGE = "remaining_percentage"
    }
}
