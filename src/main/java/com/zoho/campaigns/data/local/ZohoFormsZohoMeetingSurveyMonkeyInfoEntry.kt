/*
 * Holds the table name, three columns, content URI and MIME types for querying the
 * zoho_forms_zoho_meeting_survey_monkey table through the content provider.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

class ZohoFormsZohoMeetingSurveyMonkeyInfoEntry : BaseColumns
{
    companion object
    {
        /* Content Provider */
        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build()
        // TABLE_NAME is const and inlined, so using it above its declaration is fine; this yields
        // vnd.android.cursor.dir/com.zoho.campaigns/zoho_forms_zoho_meeting_survey_monkey.
        val CONTENT_TYPE = "${ContentResolver.CURSOR_DIR_BASE_TYPE}" +
                "/com.zoho.campaigns" +
                "/$TABLE_NAME"
        val CONTENT_ITEM_TYPE = "${ContentResolver.CURSOR_ITEM_BASE_TYPE}" +
                "/com.zoho.campaigns" +
                "/$TABLE_NAME"

        /* Table Name */
        const val TABLE_NAME = "zoho_forms_zoho_meeting_survey_monkey"

        /* Column Name for Campaign Key */
        const val COLUMN_CAMPAIGN_KEY = "campaign_key"

        /* Column Name for Name */
        const val COLUMN_NAME = "name"

        /* Column Name for Preview */
        const val COLUMN_PREVIEW = "preview"
    }
}
