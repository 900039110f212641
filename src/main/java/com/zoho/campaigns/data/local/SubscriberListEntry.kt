/*
 * Names the subscribers list table and its eight columns, and builds the content URI and MIME
 * types that the content provider and its callers use to reach that table.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

class SubscriberListEntry : BaseColumns
{
    companion object
    {
        // The path segment is typed out again instead of using TABLE_NAME, so renaming the table
        // means changing both.
        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath("subscriberslisttable").build()
        val CONTENT_TYPE = "${ContentResolver.CURSOR_DIR_BASE_TYPE}" +
                "/com.zoho.campaigns" +
                "/subscriberslisttable"
        val CONTENT_ITEM_TYPE = "${ContentResolver.CURSOR_ITEM_BASE_TYPE}" +
                "/com.zoho.campaigns" +
                "/subscriberslisttable"
        val TABLE_NAME = "subscriberslisttable"
        val COLUMN_MAILING_LIST_KEY = "listkey"
        val COLUMN_EMAIL_ADDRESS="mailid"
        val COLUMN_FIRST_NAME="firstname"
        val COLUMN_LAST_NAME="lastname"
        val COLUMN_COMPANY_NAME="companyname"
        val COLUMN_PHONE_NUMBER="phonenumber"
        val COLUMN_STATUS="status"
        val COLUMN_SUBSCRIBER_SCORE="subscriberscore"
    }
}
