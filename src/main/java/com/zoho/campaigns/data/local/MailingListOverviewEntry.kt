/*
 * Declares column names plus the URI, MIME types and table name for a per-mailing-list summary of
 * active, unsubscribed and bounced contacts and of sent and scheduled campaigns.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.provider.BaseColumns

class MailingListOverviewEntry : BaseColumns
{
 companion object{
    val COLUMN_MAILING_LIST_KEY = "listkey"
    val COLUMN_ACTIVE_CONTACTS = "activecontacts"
    val COLUMN_UN_SUBSCRIBED_CONTACTS = "unsubscribedcontacts"
    val COLUMN_BOUNCED_CONTACTS = "bouncedcontacts"
    val COLUMN_CAMPAIGNS_SENT = "campaignssent"
    val COLUMN_CAMPAIGNS_SCHEDULED = "campaignsscheduled"

    /**
     * Appends the table name as one path segment to the base URI, giving base/listoverviewtable.
     */
    val CONTENT_URI = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath("listoverviewtable").build()

    val CONTENT_TYPE : String= ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + "listoverviewtable"

    val CONTENT_ITEM_TYPE : String= ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + "listoverviewtable"

    val TABLE_NAME = "listoverviewtable"
 }
}
