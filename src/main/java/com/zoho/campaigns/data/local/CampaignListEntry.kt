/*
 * Holds the schema constants for the campaigns list table, plus the URI and two MIME types that
 * describe it to a content resolver, each derived from TABLE_NAME.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

class CampaignListEntry : BaseColumns {
    companion object {
        // Table name
        const val TABLE_NAME = "campaigns"
        /**
         * Uses the same stored name, "campaign_key", as the other entry tables in this package.
         */
        const val COLUMN_CAMPAIGN_KEY = "campaign_key"
        const val COLUMN_CAMPAIGN_NAME = "campaign_name"
        const val COLUMN_CAMPAIGN_STATUS = "campaign_status"
        const val COLUMN_CAMPAIGN_TYPE = "campaign_type"
        const val COLUMN_CAMPAIGN_CREATED_TIME = "campaign_created_time"
        const val COLUMN_CAMPAIGN_MODIFIED_TIME = "campaign_modified_time"
        const val COLUMN_CAMPAIGN_SENT_TIME = "campaign_sent_time"
        const val COLUMN_IS_HYBRID = "is_hybrid"

        const val COLUMN_CAMPAIGN_UPDATED_TIME = "campaign_updated_time"
        const val COLUMN_CAMPAIGN_ZUID = "zuid"
        const val COLUMN_CAMPAIGN_FOLDER_ID = "folderid"
        const val COLUMN_ADVANCED_CAMPAIGN_TYPE = "advanced_campaign_type"

        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build()

        /**
         * A const works here because both operands are compile-time constants; the result is
         * "vnd.android.cursor.dir/com.zoho.campaigns/campaigns" for multi-row results.
         */
        const val CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.zoho.campaigns/" + TABLE_NAME


        /**
         * Item counterpart of CONTENT_TYPE,
         * "vnd.android.cursor.item/com.zoho.campaigns/campaigns", for a single-row result.
         */
        const val CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.zoho.campaigns/" + TABLE_NAME
    }
}
