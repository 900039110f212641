/*
 * Describes the campaign_recipient_mapping table, whose two columns pair a campaign key with a
 * mailing list key, along with its content URI and MIME types.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

class CampaignMailingListMapEntry : BaseColumns {
    companion object {
        /**
         * The table name is written out as a literal here and in both MIME types, apart from
         * TABLE_NAME, so a rename must update all four strings.
         */
        val CONTENT_URI: Uri =
            DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath("campaign_recipient_mapping").build()

        const val CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.zoho.campaigns/campaign_recipient_mapping"

        val CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.zoho.campaigns/campaign_recipient_mapping"

        // Table name
        val TABLE_NAME = "campaign_recipient_mapping"
        val COLUMN_CAMPAIGN_KEY = "campaign_key"
        val COLUMN_MAILING_LIST_KEY = "mailinglistkey"
    }
}
