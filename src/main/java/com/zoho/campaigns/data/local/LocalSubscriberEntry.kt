/*
 * Declares column names plus the URI, MIME types and table name for a table keyed by mailing list
 * that stores country, state and city names, each with its own count.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.provider.BaseColumns

class LocalSubscriberEntry: BaseColumns {
    companion object {
        val COLUMN_MAILING_LIST_KEY = "listkey"
        val COLUMN_COUNTRY_NAME = "countryname"
        val COLUMN_CITY_NAME = "cityname"
        val COLUMN_COUNTRY_COUNT = "countrycount"
        val COLUMN_STATE_NAME = "statename"
        val COLUMN_STATE_COUNT = "statecount"
        val COLUMN_CITY_COUNT = "citycount"

        /**
         * The literal "localsubscribertable" recurs in the URI path, both MIME types and
         * TABLE_NAME, so all four must stay identical.
         */
        val CONTENT_URI = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath("localsubscribertable").build()

        val CONTENT_TYPE : String = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + "localsubscribertable"

        val CONTENT_ITEM_TYPE : String = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + "localsubscribertable"

        val TABLE_NAME = "localsubscribertable"

    }
}
