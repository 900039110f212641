/*
 * Describes the campaign_recipients table, whose columns join a campaign key with a recipient's
 * address, action, name, company and phone, together with its content URI and MIME types.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

class CampaignRecipientsEntry : BaseColumns {
    companion object {
        /**
         * As in the mapping entry, this path segment is a literal that must stay equal to
         * TABLE_NAME and to the MIME type suffixes.
         */
        val CONTENT_URI: Uri =
            DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath("campaign_recipients").build()

        val CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.zoho.campaigns/campaign_recipients"

        val CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.zoho.campaigns/campaign_recipients"

        val TABLE_NAME = "campaign_recipients"
        val COLUMN_CAMPAIGN_KEY = "campaign_key"
        /**
         * The stored column name is "mailid", which differs from the constant's name, so queries
         * should go through this constant.
         */
        val COLUMN_EMAIL_ADDRESS = "mailid"
        val COLUMN_RECIPIENTS_ACTION = "campaignsrecipientsaction"
        val COLUMN_FIRST_NAME = "firstname"
        val COLUMN_LAST_NAME = "lastname"
        val COLUMN_COMPANY_NAME = "companyname"
        val COLUMN_PHONE_NUMBER = "phonenumber"
    }
}
