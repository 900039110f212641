/*
 * Holds the rss_info table name, its content URI, MIME types for row sets and single rows, and
 * eleven column strings, the first of which is campaign_key.
 */
package com.zoho.campaigns.data.local

import android.net.Uri
import android.provider.BaseColumns

class RSSInfoEntry : BaseColumns {

    companion object {

        const val TABLE_NAME = "rss_info"

        /**
         * Built by adding rss_info as one path segment to DatabaseContract.BASE_CONTENT_URI.
         */
        val CONTENT_URI : Uri = DatabaseContract.BASE_CONTENT_URI
            .buildUpon().appendPath(TABLE_NAME).build()

        val CONTENT_TYPE =
            "vnd.android.cursor.dir/" + "com.zoho.campaigns" + "/" + TABLE_NAME
        val CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/" + "com.zoho.campaigns" + "/" + TABLE_NAME

        const val COLUMN_CAMPAIGN_KEY = "campaign_key"

        /**
         * The remaining ten columns are stored under exactly these strings, such as every_n and
         * time_zone.
         */
        const val COLUMN_FEED_URL = "feed_url"
        const val COLUMN_IS_ADVANCED = "is_advanced"
        const val COLUMN_RSS_BASIS = "rss_basis"
        const val COLUMN_RSS_WHEN = "rss_when"
        const val COLUMN_EVERY_N = "every_n"
        const val COLUMN_RSS_DAYS = "rss_days"
        const val COLUMN_RSS_TIME = "rss_time"
        const val COLUMN_RSS_DATE = "rss_date"
        const val COLUMN_NEXT_EMAIL = "next_email"
        const val COLUMN_TIME_ZONE = "time_zone"

    }
}
