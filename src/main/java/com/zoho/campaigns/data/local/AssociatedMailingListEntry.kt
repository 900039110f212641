/*
 * Holds the column names, content URI, MIME types and table name for rows tying a campaign key to
 * a mailing list, with its name, mail status and contact count. All the table-level values derive
 * from one DatabaseContract table constant.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.provider.BaseColumns

class AssociatedMailingListEntry : BaseColumns {
    companion object {
        val COLUMN_CAMPAIGN_KEY = "campaignskey"
        val COLUMN_MAILING_LIST_KEY = "listkey"
        val COLUMN_MAILING_LIST_NAME = "listname"
        val COLUMN_MAIL_STATUS = "mailstatus"
        val COLUMN_SUBSCRIBER_COUNT = "noofcontacts"
        val CONTENT_URI = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(DatabaseContract.DATABASE_TABLE_CAMPAIGN_DETAILS_MAILING_LIST_TABLE).build()

        /**
         * Both MIME types join the Android cursor base type, the authority and the table name, so
         * they differ only in dir versus item.
         */
        val CONTENT_TYPE : String= ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + DatabaseContract.DATABASE_TABLE_CAMPAIGN_DETAILS_MAILING_LIST_TABLE

        val CONTENT_ITEM_TYPE : String= ContentResolver.CURSOR_ITEM_BASE_TYPE+ "/" + DatabaseContract.CONTENT_AUTHORITY + "/"  + DatabaseContract.DATABASE_TABLE_CAMPAIGN_DETAILS_MAILING_LIST_TABLE
        val TABLE_NAME = DatabaseContract.DATABASE_TABLE_CAMPAIGN_DETAILS_MAILING_LIST_TABLE
    }
}
