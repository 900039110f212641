package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

/**
 * Shares campaign_key, name and preview with ZohoFormsZohoMeetingSurveyMonkeyInfoEntry. Counts
 * come in started/completed pairs per channel, and only the campaign channel also has a
 * not-started count.
 */
class ZohoSurveyInfoEntry : BaseColumns
{
    // TABLE_NAME is used before its declaration, which relies on it staying const. Removing const
    // would let CONTENT_URI and the types initialise before it is set.
    companion object
    {
        /* Content Provider */
        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build()
        // Gives "vnd.android.cursor.dir/com.zoho.campaigns/zoho_survey_info".
        val CONTENT_TYPE = "${ContentResolver.CURSOR_DIR_BASE_TYPE}" +
                "/com.zoho.campaigns" +
                "/$TABLE_NAME"
        val CONTENT_ITEM_TYPE = "${ContentResolver.CURSOR_ITEM_BASE_TYPE}" +
                "/com.zoho.campaigns" +
                "/$TABLE_NAME"

        /* Table Name */
        const val TABLE_NAME = "zoho_survey_info"

        /* Column Name for Campaign Key */
        const val COLUMN_CAMPAIGN_KEY = "campaign_key"

        /* Column Name for Name */
        const val COLUMN_NAME = "name"

        /* Column Name for Preview */
        const val COLUMN_PREVIEW = "preview"

        /* Column Name for Campaign Started Count */
        const val COLUMN_CAMPAIGN_STARTED_COUNT = "campaign_started_count"

        /* Column Name for Campaign Not Started Count */
        const val COLUMN_CAMPAIGN_NOT_STARTED_COUNT = "campaign_not_started_count"

        /* Column Name for Campaign Completed Count */
        const val COLUMN_CAMPAIGN_COMPLETED_COUNT = "campaign_completed_count"

        /* Column Name for Facebook Started Count */
        const val COLUMN_FACEBOOK_STARTED_COUNT = "facebook_started_count"

        /* Column Name for Facebook Completed Count */
        const val COLUMN_FACEBOOK_COMPLETED_COUNT = "facebook_completed_count"

        /* Column Name for Twitter Started Count */
        const val COLUMN_TWITTER_STARTED_COUNT = "twitter_started_count"

        /* Column Name for Twitter Completed Count */
        const val COLUMN_TWITTER_COMPLETED_COUNT = "twitter_completed_count"

        /* Column Name for Linked In Started Count */
        const val COLUMN_LINKED_IN_STARTED_COUNT = "linked_in_started_count"

        /* Column Name for Linked In Completed Count */
        const val COLUMN_LINKED_IN_COMPLETED_COUNT = "linked_in_completed_count"

        /* Column Name for Others Started Count */
        const val COLUMN_OTHERS_STARTED_COUNT = "others_started_count"

        /* Column Name for Others Completed Count */
        const val COLUMN_OTHERS_COMPLETED_COUNT = "others_completed_count"
    }
}
