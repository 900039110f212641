/*
 * Names the bounced-list table, its content URI, MIME types and columns. The table name is written
 * out as a literal in the URI and MIME strings instead of being read from TABLE_NAME, so those
 * strings have to be changed together by hand.
 */
package com.zoho.campaigns.data.local

import android.net.Uri
import android.provider.BaseColumns

class BouncedListEntry: BaseColumns{

    companion object{
        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath("bouncelisttable").build()
        val CONTENT_TYPE: String = "vnd.android.cursor.dir/com.zoho.campaigns/bouncelisttable"
        val CONTENT_ITEM_TYPE: String = "vnd.android.cursor.item/com.zoho.campaigns/bouncelisttable"
        /**
         * These are plain vals, not const, so they cannot be used where a compile-time constant is
         * required.
         */
        val TABLE_NAME = "bouncelisttable"
        val COLUMN_MAILING_LIST_KEY = "listkey"
        val COLUMN_EMAIL_ADDRESS = "mailid"
        val COLUMN_FIRST_NAME = "firstname"
        val COLUMN_LAST_NAME = "lastname"
        val COLUMN_COMPANY_NAME = "companyname"
        val COLUMN_PHONE_NUMBER = "phonenumber"
    }
}
