/*
 * Declares the columns, URI, MIME types and table name for recent-activity rows holding a time in
 * milliseconds, separate date and time columns, a mode, content and a user id.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.provider.BaseColumns

class RecentActivitiesEntry : BaseColumns
{
    companion object
    {
        // These column names are const val, so they inline as compile-time constants; the URI and
        // MIME strings below are built at runtime and cannot be const.
        const val COLUMN_TIME_IN_MILLIS = "recentsrealtime"
        const val COLUMN_DATE = "recentactdate"
        const val COLUMN_TIME = "recentacttime"
        const val COLUMN_MODE = "recentacticon"
        const val COLUMN_CONTENT = "recentactcontent"
        const val COLUMN_USER = "recentactuserid"

        val CONTENT_URI = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath("recentactivitytable").build()

        val CONTENT_TYPE : String= ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + "recentactivitytable"

        val CONTENT_ITEM_TYPE : String= ContentResolver.CURSOR_ITEM_BASE_TYPE+ "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + "recentactivitytable"

        val TABLE_NAME = "recentactivitytable"

    }
}
