/*
 * Describes the contact_activity table, which records subscriber and unsubscriber counts against a
 * date and an interval, along with its content URI and MIME types derived from TABLE_NAME.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

class ContactActivityEntry : BaseColumns {
    companion object {
        // Table name
        const val TABLE_NAME = "contact_activity"
        const val COLUMN_DATE = "date"
        /**
         * Keeps the date a second time as milliseconds beside COLUMN_DATE, a numeric form that
         * orders by time.
         */
        const val COLUMN_DATE_AS_MILLIS = "date_as_millis"
        const val COLUMN_SUBSCRIBERS_COUNT = "subscribers_count"
        const val COLUMN_UN_SUBSCRIBERS_COUNT = "un_subscribers_count"
        const val COLUMN_INTERVAL = "interval"

        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build()

        /**
         * Declared const, while CONTENT_ITEM_TYPE below is a plain val; both resolve to fixed
         * strings either way.
         */
        const val CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.zoho.campaigns/" + TABLE_NAME

        val CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.zoho.campaigns/" + TABLE_NAME

    }
}
