/*
 * Holds the table name, content URI, MIME types and column strings for the opens_by_time table.
 */
package com.zoho.campaigns.data.local

import android.net.Uri
import android.provider.BaseColumns

class OpensByTimeEntry : BaseColumns {

    companion object {

        const val TABLE_NAME = "opens_by_time"

        val CONTENT_URI : Uri = DatabaseContract.BASE_CONTENT_URI
            .buildUpon().appendPath(TABLE_NAME).build()

        val CONTENT_TYPE =
            "vnd.android.cursor.dir/" + "com.zoho.campaigns" + "/" + TABLE_NAME
        val CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/" + "com.zoho.campaigns" + "/" + TABLE_NAME

        /**
         * Despite the constant's name, the stored column is key, not campaign_key as in several
         * other tables.
         */
        const val COLUMN_CAMPAIGN_KEY = "key"
        const val COLUMN_OPENS_COUNT = "opens_count"
        const val COLUMN_DISPLAY_DATE = "display_date"
        const val COLUMN_DATE_IN_MILLIS = "date_in_millis"

    }
}
