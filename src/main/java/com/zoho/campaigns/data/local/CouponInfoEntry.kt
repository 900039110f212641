/*
 * Describes the coupon_info table, which holds coupon expiry, used and unused counts, prefix and
 * date format against a campaign key, along with its content URI and MIME types.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

class CouponInfoEntry : BaseColumns {

    companion object {
        /**
         * Refers to TABLE_NAME before its declaration. This works only because TABLE_NAME is const
         * and inlined at compile time, so it must stay const.
         */
        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build()

        val CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.zoho.campaigns/" + TABLE_NAME

        val CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.zoho.campaigns/" + TABLE_NAME

        // Table name
        const val TABLE_NAME = "coupon_info"
        const val COLUMN_CAMPAIGN_KEY = "campaign_key"
        const val COLUMN_EXPIRY = "expiry"
        const val COLUMN_USED_COUNT = "used_count"
        const val COLUMN_UN_USED_COUNT = "un_used_count"
        const val COLUMN_PREFIX = "prefix"
        const val COLUMN_DATE_FORMAT = "date_format"
    }
}
