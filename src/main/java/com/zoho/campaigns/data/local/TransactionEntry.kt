/*
 * Declares the transactions table's name, its five columns, its content URI, and the list and
 * single-row MIME types used by the content provider.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

class TransactionEntry : BaseColumns
{
    companion object
    {
        val CONTENT_TYPE = "${ContentResolver.CURSOR_DIR_BASE_TYPE}" +
                "/com.zoho.campaigns" +
                "/transactions"
        val CONTENT_ITEM_TYPE = "${ContentResolver.CURSOR_ITEM_BASE_TYPE}" +
                "/com.zoho.campaigns" +
                "/transactions"
        val TABLE_NAME = "transactions"
        val COLUMN_CATEGORY = "category"
        val COLUMN_ACTION = "action"
        val COLUMN_UNIQUE_ID = "unique_id"
        val COLUMN_DATA = "data"
        val COLUMN_STATUS = "status"
        // TABLE_NAME is a plain val, and such vals are set in declaration order, so this line must
        // stay below it; moved above, it would read null.
        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build()
    }
}
