/*
 * Holds this table's name, content URI, MIME types for row sets and single rows, and four column
 * strings: campaign_key plus three totals.
 */
package com.zoho.campaigns.data.local

import android.net.Uri
import android.provider.BaseColumns

class ShopifyInfoEntry : BaseColumns {

    companion object {

        const val TABLE_NAME = "shopify_info"

        val CONTENT_URI : Uri = DatabaseContract.BASE_CONTENT_URI
            .buildUpon().appendPath(TABLE_NAME).build()

        val CONTENT_TYPE =
            "vnd.android.cursor.dir/" + "com.zoho.campaigns" + "/" + TABLE_NAME
        val CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/" + "com.zoho.campaigns" + "/" + TABLE_NAME

        const val COLUMN_CAMPAIGN_KEY = "campaign_key"
        /**
         * The total_sales, total_orders and total_quantity columns are stored under exactly these
         * names.
         */
        const val COLUMN_TOTAL_SALES = "total_sales"
        const val COLUMN_TOTAL_ORDERS = "total_orders"
        const val COLUMN_TOTAL_QUANTITY = "total_quantity"
    }
}
