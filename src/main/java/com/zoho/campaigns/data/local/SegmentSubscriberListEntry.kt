/*
 * Declares column names plus the URI, MIME types and table name for a table of subscriber contact
 * details (email, first and last name, company, phone) tagged with a segment id.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.provider.BaseColumns

class SegmentSubscriberListEntry: BaseColumns {
    companion object {
        val COLUMN_EMAIL_ADDRESS = "mailid"
        val COLUMN_FIRST_NAME = "firstname"
        val COLUMN_LAST_NAME = "lastname"
        val COLUMN_COMPANY_NAME = "companyname"
        val COLUMN_PHONE_NUMBER = "phonenumber"
        val COLUMN_SEGMENT_ID = "segmentscvid"

        val CONTENT_URI = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath("segmentslisttable").build()

        /**
         * The same table name literal appears in CONTENT_URI, both MIME types and TABLE_NAME, so
         * renaming the table means changing all four.
         */
        val CONTENT_TYPE : String = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + "segmentslisttable"

        val CONTENT_ITEM_TYPE : String = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + "segmentslisttable"

        val TABLE_NAME = "segmentslisttable"
    }
}
