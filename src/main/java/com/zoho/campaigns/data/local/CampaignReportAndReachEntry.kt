/*
 * Lists the columns of the campaign_report_and_reach table, which pairs a campaign key with
 * delivery counts, matching percentage columns, a clicks-per-open rate and reach counts. The
 * content URI and both MIME types are built from TABLE_NAME.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

class CampaignReportAndReachEntry : BaseColumns {
    companion object {
        // Table name
        const val TABLE_NAME = "campaign_report_and_reach"
        const val COLUMN_CAMPAIGN_KEY = "campaign_key"
        /**
         * Every count from unsent to unsubscribers has a percentage column below with the same
         * stem, but sent_count has none; unsent_percentage is declared last, after the reach
         * columns.
         */
        const val COLUMN_SENT_COUNT = "sent_count"
        const val COLUMN_UNSENT_COUNT = "unsent_count"
        const val COLUMN_DELIVERED_COUNT = "delivered_count"
        const val COLUMN_BOUNCE_COUNT = "bounce_count"
        const val COLUMN_UNOPENED_COUNT = "unopened_count"
        const val COLUMN_UNIQUE_OPENED_COUNT = "unique_opened_count"
        const val COLUMN_UNIQUE_CLICKED_COUNT = "unique_clicked_count"
        const val COLUMN_COMPLAINTS_COUNT = "complaints_count"
        const val COLUMN_UN_SUBSCRIBERS_COUNT = "unsubscribers_count"
        const val COLUMN_DELIVERED_PERCENTAGE = "delivered_percentage"
        const val COLUMN_BOUNCE_PERCENTAGE = "bounce_percentage"
        const val COLUMN_UNOPENED_PERCENTAGE = "unopened_percentage"
        const val COLUMN_UNIQUE_OPENED_PERCENTAGE = "unique_opened_percentage"
        const val COLUMN_UNIQUE_CLICKED_PERCENTAGE = "unique_clicked_percentage"
        const val COLUMN_COMPLAINTS_PERCENTAGE = "complaints_percentage"
        const val COLUMN_UN_SUBSCRIBERS_PERCENTAGE = "unsubscribers_percentage"
        const val COLUMN_CLICKS_PER_OPEN_RATE = "clicks_per_open_rate"
        /**
         * The constant names carry a REACH_ prefix but the stored names do not, so the columns are
         * total_count, mail_count and so on.
         */
        const val COLUMN_REACH_TOTAL = "total_count"
        const val COLUMN_REACH_MAIL = "mail_count"
        const val COLUMN_REACH_FACEBOOK = "facebook_count"
        const val COLUMN_REACH_TWITTER = "twitter_count"
        const val COLUMN_REACH_LINKED_IN = "linked_in_count"
        const val COLUMN_REACH_OTHERS = "others_count"
        const val COLUMN_UNSENT_PERCENTAGE = "unsent_percentage"

        /**
         * Yields <base>/campaign_report_and_reach.
         */
        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build()

        val CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.zoho.campaigns/" + TABLE_NAME

        /**
         * "vnd.android.cursor.item/com.zoho.campaigns/campaign_report_and_reach" describes a
         * single row, next to the directory type above.
         */
        val CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.zoho.campaigns/" + TABLE_NAME
    }
}
