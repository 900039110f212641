/*
 * Holds the fixed names for the mailing_lists table: its content URI, its list and single-row MIME
 * types, and the column strings that queries and inserts must use.
 */
package com.zoho.campaigns.data.local

import android.net.Uri
import android.provider.BaseColumns

class MailingListEntry : BaseColumns {

    companion object {

        val TABLE_NAME = "mailing_lists"

        /**
         * Adds the table name as one path segment to DatabaseContract.BASE_CONTENT_URI, giving a
         * URI ending in /mailing_lists.
         */
        val CONTENT_URI : Uri = DatabaseContract.BASE_CONTENT_URI
            .buildUpon().appendPath(TABLE_NAME).build()

        val CONTENT_TYPE =
            "vnd.android.cursor.dir/" + "com.zoho.campaigns" + "/" + TABLE_NAME
        val CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/" + "com.zoho.campaigns" + "/" + TABLE_NAME

        val COLUMN_MAILING_LIST_KEY = "listkey"
        val COLUMN_MAILING_LIST_NAME = "listname"
        val COLUMN_CAMPAIGN_KEY = "campaign_key"
        /**
         * Constant names and stored column names differ here; for example,
         * COLUMN_SUBSCRIBERS_COUNT stores into noofcontacts.
         */
        val COLUMN_SUBSCRIBERS_COUNT = "noofcontacts"
        val COLUMN_UN_SUBSCRIBERS_COUNT = "noofunsubscribers"
        val COLUMN_BOUNCE_COUNT = "noofbounce"
        val COLUMN_TIME_IN_MILLIS = "mailinglistlongtime"
        val COLUMN_TOTAL_SUBSCRIBERS_COUNT = "totalnoofsubscribers"
        val COLUMN_TOTAL_UN_SUBSCRIBERS_COUNT = "totalnoofunsubscribers"
        val COLUMN_SUBSCRIBERS_LIST_GROWTH =
            "subscriberslistgrowth"
        val COLUMN_LIST_CREATED_ZUID = "zuid"
        val COLUMN_LIST_CREATED_FOLDER_ID = "folderid"

    }
}
