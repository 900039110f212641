/*
 * Describes the unsubscribers list table for the content provider: its URI, MIME types, name and
 * columns. The column names match the subscribers list table's, minus status and score.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

class UnSubscriberListEntry : BaseColumns
{
    companion object
    {
        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath("unsubscriberslisttable").build()
        /* Table Name */
        val TABLE_NAME = "unsubscriberslisttable"

        // This reads TABLE_NAME, a plain val, so it must stay declared below it or it would read
        // null.
        val CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + "com.zoho.campaigns" + "/" + TABLE_NAME
        val CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + "com.zoho.campaigns" + "/" + TABLE_NAME

        /* Column names for the unsubscribers list table */
        val COLUMN_MAILING_LIST_KEY = "listkey"
        val COLUMN_EMAIL_ADDRESS = "mailid"
        val COLUMN_FIRST_NAME = "firstname"
        val COLUMN_LAST_NAME = "lastname"
        val COLUMN_COMPANY_NAME = "companyname"
        val COLUMN_PHONE_NUMBER = "phonenumber"
    }
}
