/*
 * Defines the mailing_list_detail table: its content URI, directory and item MIME types, and
 * column names. Every member sits inside the companion despite its indentation, as the closing
 * braces show, and all are non-const vals, so Java reaches them through Companion getters.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

class MailingListDetailEntry: BaseColumns {

    companion object {

    val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(DatabaseContract.Path.PATH_MAILING_LIST_DETAIL).build()

    val CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + DatabaseContract.Path.PATH_MAILING_LIST_DETAIL

    val CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + DatabaseContract.Path.PATH_MAILING_LIST_DETAIL

    val TABLE_NAME = "mailing_list_detail"

    /**
     * Uses listkey, the same column text as GlobalSubscriberListEntry.COLUMN_MAILING_LIST_KEY, so
     * both tables carry a key column of the same name.
     */
    val COLUMN_MAILING_LIST_DETAIL_KEY = "listkey"

    val COLUMN_MAILING_LIST_DETAIL_SENT_CAMPAIGN_COUNT = "sentcampaigncount"

    val COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_SUBSCRIBER_COUNT = "lastmonthsubscribercount"

    val COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_UN_SUBSCRIBER_COUNT = "lastmonthunsubscribercount"

    val COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_BOUNCE_COUNT = "lastmonthbouncecount"

    /**
     * The growth columns are separate from the count columns above; nothing here ties a growth
     * value to its matching count.
     */
    val COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_SUBSCRIBER_GROWTH = "lastmonthsubscribergrowth"

    val COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_UN_SUBSCRIBER_GROWTH = "lastmonthunsubscribergrowth"

    val COLUMN_MAILING_LIST_DETAIL_LAST_MONTH_BOUNCE_GROWTH ="lastmonthbouncegrowth"

    val COLUMN_MAILING_LIST_DETAIL_SUBSCRIBER_GROWTH ="subscribergrowth"

    val COLUMN_MAILING_LIST_DETAIL_MOST_ENGAGED ="mostengaged"

    val COLUMN_MAILING_LIST_DETAIL_PROGRESSING ="progressing"

    val COLUMN_MAILING_LIST_DETAIL_GETTING_STARTED ="gettingstarted"

    val COLUMN_MAILING_LIST_DETAIL_LAST_SIX_MONTH_OPENED = "lastsixmonthopened"

    val COLUMN_MAILING_LIST_DETAIL_LAST_SIX_MONTH_CLICKED = "lastsixmonthclicked"

    val COLUMN_MAILING_LIST_DETAIL_LAST_SIX_MONTH_FORWARDS = "lastsixmonthforwards"


}}
