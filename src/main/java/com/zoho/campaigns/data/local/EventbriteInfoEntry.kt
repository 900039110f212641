/*
 * Defines the eventbrite_info table: its content URI, a directory MIME type for multi-row results,
 * an item MIME type for single rows, and its column names.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

class EventbriteInfoEntry : BaseColumns {

    companion object {

        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(DatabaseContract.Path.PATH_EVENTBRITE_INFO).build()
        /**
         * CURSOR_DIR_BASE_TYPE is vnd.android.cursor.dir, so this reads
         * vnd.android.cursor.dir/<CONTENT_AUTHORITY>/eventbrite_info.
         */
        val CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + DatabaseContract.Path.PATH_EVENTBRITE_INFO
        val CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" +DatabaseContract.Path.PATH_EVENTBRITE_INFO

        /**
         * Same text as PATH_EVENTBRITE_INFO but typed separately, so changing one does not change
         * the other.
         */
        const val TABLE_NAME = "eventbrite_info"

        const val COLUMN_CAMPAIGN_KEY = "campaign_key"
        const val COLUMN_EVENT_TITLE  = "event_title"
        const val COLUMN_EVENT_URL = "event_url"
        const val COLUMN_EVENT_DATE_FROM = "event_date_from"
        const val COLUMN_EVENT_DATE_TO = "event_date_to"
        const val COLUMN_EVENT_VENUE = "event_venue"
        const val COLUMN_EVENT_DESCRIPTION = "event_description"
    }
}
