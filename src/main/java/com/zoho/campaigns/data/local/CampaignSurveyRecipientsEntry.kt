/*
 * Describes the campaign_survey_recipients table with its URI and MIME types. It reuses the stored
 * names of CampaignRecipientsEntry for key, address, name, company and phone, with no_of_clicks in
 * place of the recipients action column.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

class CampaignSurveyRecipientsEntry : BaseColumns {
    companion object {
        /**
         * The path segment and MIME suffixes repeat the literal table name instead of reading
         * TABLE_NAME.
         */
        val CONTENT_URI: Uri =
            DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath("campaign_survey_recipients").build()

        val CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.zoho.campaigns/campaign_survey_recipients"

        val CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.zoho.campaigns/campaign_survey_recipients"

        val TABLE_NAME = "campaign_survey_recipients"

        val COLUMN_CAMPAIGN_KEY = "campaign_key"
        val COLUMN_EMAIL_ADDRESS = "mailid"
        /**
         * Stored as "no_of_clicks", which differs from the constant name, so use the constant in
         * queries.
         */
        val COLUMN_CLICK_COUNT = "no_of_clicks"
        val COLUMN_FIRST_NAME = "firstname"
        val COLUMN_LAST_NAME = "lastname"
        val COLUMN_COMPANY_NAME = "companyname"
        val COLUMN_PHONE_NUMBER = "phonenumber"
    }
}
