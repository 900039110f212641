/*
 * Describes the globalsubscriberstable table with a content URI, MIME types and columns; its
 * members are plain vals, not const, so Java callers reach them through Companion getters.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

class GlobalSubscriberListEntry : BaseColumns {

    companion object {
        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(DatabaseContract.Path.PATH_GLOBAL_SUBSCRIBERS).build()

        val CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + DatabaseContract.Path.PATH_GLOBAL_SUBSCRIBERS

        val CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + DatabaseContract.Path.PATH_GLOBAL_SUBSCRIBERS

        /**
         * Also one of the old table names, through DatabaseContract.Path.PATH_GLOBAL_SUBSCRIBERS.
         */
        val TABLE_NAME = "globalsubscriberstable"

        val COLUMN_MAILING_LIST_KEY = "listkey"

        /**
         * The stored column name is mailid, so queries have to be built from this constant, not
         * from its identifier.
         */
        val COLUMN_EMAIL_ADDRESS = "mailid"

        val COLUMN_FIRST_NAME = "firstname"

        val COLUMN_LAST_NAME = "lastname"

        val COLUMN_COMPANY_NAME = "companyname"

        val COLUMN_PHONE_NUMBER = "phonenumber"
    }
}
