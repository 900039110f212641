/*
 * Holds the table name, content URI, MIME types and column strings for the merge_tags table.
 */
package com.zoho.campaigns.data.local

import android.net.Uri
import android.provider.BaseColumns

class MergeTagEntry : BaseColumns {

    companion object {

        val TABLE_NAME = "merge_tags"

        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI
            .buildUpon().appendPath(TABLE_NAME).build()

        /**
         * The dir type labels a cursor of many rows and the item type a single row, and both end
         * in /merge_tags.
         */
        val CONTENT_TYPE =
            "vnd.android.cursor.dir/" + "com.zoho.campaigns" + "/" + TABLE_NAME
        val CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/" + "com.zoho.campaigns" + "/" + TABLE_NAME

        val COLUMN_TAG = "tag"
        val COLUMN_TAG_DESCRIPTION = "description"
        val COLUMN_TAG_VALUE = "value"
        val COLUMN_IS_PREDEFINED = "is_predefined"
        val COLUMN_CATEGORY = "category"
        val COLUMN_CATEGORY_DISPLAY_NAME = "category_display_name"

    }
}
