/*
 * Describes the content-provider table holding user agent statistics for each mailing list: the
 * URI and MIME types a ContentResolver uses to reach it, and its table and column names. The URI,
 * both MIME types and TABLE_NAME repeat the same literal table string, so renaming the table means
 * changing all four together.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

class UserAgentStatisticsEntry: BaseColumns {
    companion object {
        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath("useragentstatisticstable").build()
        /**
         * CURSOR_DIR_BASE_TYPE marks a result of many rows; CONTENT_ITEM_TYPE below uses
         * CURSOR_ITEM_BASE_TYPE for a single row under the same authority and table.
         */
        val CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + "useragentstatisticstable"
        val CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + "useragentstatisticstable"

        val TABLE_NAME = "useragentstatisticstable"
        /**
         * Holds the list key that links each row to a mailing list.
         */
        val COLUMN_MAILING_LIST_KEY = "listkey"

        /**
         * The columns that follow fall into five groups: mobile, tablet, operating system, mail
         * client and web browser. Each group ends with its own catch-all "others" column.
         */
        val COLUMN_MOBILE_BLACKBERRY = "mobileblackberry"
        val COLUMN_MOBILE_OTHERS = "mobileothers"
        val COLUMN_MOBILE_ANDROID = "mobileandroid"
        val COLUMN_MOBILE_IPHONE = "mobileiphone"

        val COLUMN_TABLET_BLACKBERRY = "tabletblackberry"
        val COLUMN_TABLET_OTHERS = "tabletothers"
        val COLUMN_TABLET_ANDROID = "tabletandroid"
        val COLUMN_TABLET_IPHONE = "tabletiphone"

        val COLUMN_OS_MAC = "macoperatingsystem"
        val COLUMN_OS_WINDOWS = "windowsoperatingsystem"
        val COLUMN_OS_LINUX = "linuxoperatingsystem"
        val COLUMN_OS_OTHERS = "otheroperatingsystem"

        val COLUMN_CLIENT_OUTLOOK = "outlook"
        val COLUMN_CLIENT_LOTUS_NOTES = "lotusnotes"
        val COLUMN_CLIENT_THUNDERBIRD = "thunderbird"
        val COLUMN_CLIENT_APPLE_MAIL = "applemail"
        val COLUMN_CLIENT_OTHERS = "clientothers"

        val COLUMN_WEB_CHROME = "chrome"
        val COLUMN_WEB_FIREFOX = "firefox"
        val COLUMN_WEB_EXPLORER = "explorer"
        val COLUMN_WEB_SAFARI = "safari"
        val COLUMN_WEB_OPERA = "opera"
        val COLUMN_WEB_OTHERS = "webothers"
    }
}
