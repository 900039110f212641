/*
 * Declares the two columns, URI, MIME types and table name for a table pairing a dependent key
 * with a new campaign key.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.provider.BaseColumns

class OfflineDependentEntry : BaseColumns {
    companion object {
        val COLUMN_DEPENDENT_KEY = "dependent_key"
        val COLUMN_NEW_CAMPAIGN_KEY = "new_campaign_key"

        val CONTENT_URI = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath("dependentofflineids").build()

        /**
         * The directory type covers results of many rows and the item type a single row; both end
         * in the table name.
         */
        val CONTENT_TYPE : String= ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + "dependentofflineids"

        val CONTENT_ITEM_TYPE : String= ContentResolver.CURSOR_ITEM_BASE_TYPE+ "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + "dependentofflineids"

        val TABLE_NAME = "dependentofflineids"
    }
}
