/*
 * Defines the SQLite table name, column names, content URI and directory MIME type for campaign
 * detail rows, all as companion constants read through the class name without an instance.
 * CONTENT_URI is built from DatabaseContract.BASE_CONTENT_URI by appending TABLE_NAME, so the
 * table name and the URI path stay the same string.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

/**
 * Implements BaseColumns, the platform interface that supplies the _ID and _COUNT column names.
 */
class CampaignDetailEntry : BaseColumns {
    companion object {
        // Table name
        const val TABLE_NAME = "campaign_detail"
        const val COLUMN_CAMPAIGN_KEY = "campaign_key"
        const val COLUMN_CAMPAIGN_ACTION = "campaignaction"
        /**
         * The a_ and b_ columns repeat the same six fields under two prefixes, and
         * COLUMN_IS_AB_CAMPAIGN is stored in the same row beside them.
         */
        const val COLUMN_FROM_ADDRESS_A = "a_email_from"
        const val COLUMN_REPLY_TO_A = "a_reply_to"
        const val COLUMN_SUBJECT_A = "a_campaign_subject"
        const val COLUMN_CONTENT_TYPE_A = "a_content_type"
        const val COLUMN_PREVIEW_A = "a_campaign_preview"
        const val COLUMN_SENDER_NAME_A = "a_sender_name"
        const val COLUMN_FROM_ADDRESS_B = "b_email_from"
        const val COLUMN_REPLY_TO_B = "b_reply_to"
        const val COLUMN_SUBJECT_B = "b_campaign_subject"
        const val COLUMN_CONTENT_TYPE_B = "b_content_type"
        const val COLUMN_PREVIEW_B = "b_campaign_preview"
        const val COLUMN_SENDER_NAME_B = "b_sender_name"
        const val COLUMN_SCHEDULED_TIME = "schedule_time"
        const val COLUMN_SCHEDULED_DATE = "schedule_date"
        const val COLUMN_PRE_HEADER = "pre_header"
        const val COLUMN_TOPIC_ID = "topic_id"
        const val COLUMN_TOPIC_NAME = "topic_name"
        const val COLUMN_IS_AB_CAMPAIGN = "is_ab_campaign"
        const val COLUMN_IS_ADVANCE = "is_advance"
        const val COLUMN_IS_RECIPIENTS_PERSONALIZED = "is_recipients_personalized"
        const val COLUMN_IS_GOOGLE_ANALYTICS_CONFIGURED = "is_google_analytics_configured"
        const val COLUMN_ENCODE_NAME = "encode_name"
        /**
         * Unlike the other stored names this one is camelCase; the string must match the table's
         * column exactly, so keep its casing.
         */
        const val COLUMN_IS_TIME_WARP = "isTimeWarp"
        const val COLUMN_SENT_TIME_ZONE = "sent_time_zone"
        const val COLUMN_SCHEDULED_TIME_ZONE = "schedule_time_zone"
        const val COLUMN_UPDATED_TIME_ZONE = "updated_time_zone"

        /**
         * Appends TABLE_NAME as one path segment, giving <base>/campaign_detail.
         */
        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build()

        /**
         * Evaluates to "vnd.android.cursor.dir/com.zoho.campaigns/campaign_detail", the MIME type
         * for a multi-row result; no single-item type is declared for this table.
         */
        val CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.zoho.campaigns/" + TABLE_NAME
    }
}
