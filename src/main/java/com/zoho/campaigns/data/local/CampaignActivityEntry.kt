/*
 * Defines the campaign activity table's name, content URI, MIME types and four columns. The URI
 * and MIME types are built from TABLE_NAME, so they follow any change to it.
 */
package com.zoho.campaigns.data.local

import android.net.Uri
import android.provider.BaseColumns

class CampaignActivityEntry: BaseColumns{
    companion object{
        const val TABLE_NAME = "campaign_activity"
        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build()
        /**
         * This can be const because it interpolates only a const. CONTENT_ITEM_TYPE below holds
         * the same kind of value but is a plain val.
         */
        const val CONTENT_TYPE: String = "vnd.android.cursor.dir/com.zoho.campaigns/$TABLE_NAME"
        val CONTENT_ITEM_TYPE: String = "vnd.android.cursor.item/com.zoho.campaigns/$TABLE_NAME"
        const val COLUMN_DATE_MILLIS = "date_millis"
        const val COLUMN_DATE = "date"
        const val COLUMN_INTERVAL = "interval"
        const val COLUMN_SENT_COUNT = "sent_count"
    }

}
