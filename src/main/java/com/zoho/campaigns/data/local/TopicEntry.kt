package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

class TopicEntry : BaseColumns
{
    // CONTENT_URI and both MIME types read TABLE_NAME while the companion initialises. TABLE_NAME
    // is const and therefore inlined, so reordering these members is harmless. For example, the
    // item type is "vnd.android.cursor.item/com.zoho.campaigns/topic".
    companion object
    {
        /* Table Name */
        const val TABLE_NAME = "topic"

        /* Column name for product id */
        const val COLUMN_PRODUCT_ID = "product_id"

        /* Column name for product name */
        const val COLUMN_PRODUCT_NAME = "product_name"

        /* Column name for topic description */
        const val COLUMN_TOPIC_DESC = "topic_desc"

        /* Column name for topic id */
        const val COLUMN_TOPIC_ID = "topic_id"

        /* Column name for topic name */
        const val COLUMN_TOPIC_NAME = "topic_name"

        /* Column name for topic primary list */
        const val COLUMN_TOPIC_PRIMARY_LIST = "topic_primary_list"

        /**
         * (Content provider) Content URI to query the Topic table
         */
        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build()

        /**
         * (Content provider) The MIME type of the [.CONTENT_URI] for a list of topics.
         */
        val CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + "com.zoho.campaigns" + "/" + TABLE_NAME

        /**
         * (Content provider)The MIME type of the [.CONTENT_URI] for a single topic
         */
        val CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + "com.zoho.campaigns" + "/" + TABLE_NAME
    }
}
