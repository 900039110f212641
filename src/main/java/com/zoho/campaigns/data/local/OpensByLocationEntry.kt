/*
 * Holds the table name, content URI, MIME types and column strings for the opens_by_location
 * table, whose columns are key, locationcount and locationname.
 */
package com.zoho.campaigns.data.local

import android.net.Uri
import android.provider.BaseColumns

class OpensByLocationEntry : BaseColumns {

    companion object {

        val TABLE_NAME = "opens_by_location"

        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI
            .buildUpon().appendPath(TABLE_NAME).build()

        val CONTENT_TYPE =
            "vnd.android.cursor.dir/" + "com.zoho.campaigns" + "/" + TABLE_NAME
        val CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/" + "com.zoho.campaigns" + "/" + TABLE_NAME

        /**
         * This uses the same stored name, key, as the key column of opens_by_time.
         */
        const val COLUMN_KEY = "key"
        const val COLUMN_LOCATION_COUNT = "locationcount"
        const val COLUMN_LOCATION_NAME = "locationname"

    }
}
