package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

/**
 * Counts are split into groups: browser, email client, mobile, tablet and OS. Each group ends with
 * an "others" column for anything not listed.
 */
class UserAgentStatsEntry : BaseColumns
{
    // CONTENT_URI and the MIME types use TABLE_NAME before its declaration. This works only
    // because TABLE_NAME is const and inlined at compile time. Without const, they would be
    // initialised before TABLE_NAME holds a value.
    companion object
    {
        /* Content Provider */
        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build()
        // Gives "vnd.android.cursor.dir/com.zoho.campaigns/user_agent_stats". CONTENT_ITEM_TYPE
        // differs only in "item" replacing "dir".
        val CONTENT_TYPE = "${ContentResolver.CURSOR_DIR_BASE_TYPE}" +
                "/com.zoho.campaigns" +
                "/$TABLE_NAME"
        val CONTENT_ITEM_TYPE = "${ContentResolver.CURSOR_ITEM_BASE_TYPE}" +
                "/com.zoho.campaigns" +
                "/$TABLE_NAME"

        /* Table Name */
        const val TABLE_NAME = "user_agent_stats"

        /* Column name for Record Key */
        const val COLUMN_RECORD_KEY = "record_key"

        /* Column name for Browser Internet Explorer */
        const val COLUMN_BROWSER_INTERNET_EXPLORER = "browser_internet_explorer"

        /* Column name for Browser Firefox */
        const val COLUMN_BROWSER_FIREFOX = "browser_firefox"

        /* Column name for Browser Chrome */
        const val COLUMN_BROWSER_CHROME = "browser_chrome"

        /* Column name for Browser Safari */
        const val COLUMN_BROWSER_SAFARI = "browser_safari"

        /* Column name for Browser Opera */
        const val COLUMN_BROWSER_OPERA = "browser_opera"

        /* Column name for Browser Others */
        const val COLUMN_BROWSER_OTHERS = "browser_others"

        /* Column name for Email Client Apple Mail */
        const val COLUMN_EMAIL_CLIENT_APPLE_MAIL = "email_client_apple_mail"

        /* Column name for Email Client Outlook */
        const val COLUMN_EMAIL_CLIENT_OUTLOOK = "email_client_outlook"

        /* Column name for Email Client Thunderbird */
        const val COLUMN_EMAIL_CLIENT_THUNDERBIRD = "email_client_thunderbird"

        /* Column name for Email Client Lotus Notes */
        const val COLUMN_EMAIL_CLIENT_LOTUS_NOTES = "email_client_lotus_notes"

        /* Column name for Email Client Others */
        const val COLUMN_EMAIL_CLIENT_OTHERS = "email_client_others"

        /* Column name for Mobile ANDROID */
        const val COLUMN_MOBILE_ANDROID = "mobile_android"

        /* Column name for Mobile IOS */
        const val COLUMN_MOBILE_I_OS = "mobile_ios"

        /* Column name for Mobile Blackberry */
        const val COLUMN_MOBILE_BLACKBERRY = "mobile_blackberry"

        /* Column name for Mobile Others */
        const val COLUMN_MOBILE_OTHERS = "mobile_others"

        /* Column name for Tablet IOS */
        const val COLUMN_TABLET_I_OS = "tablet_ios"

        /* Column name for Tablet ANDROID */
        const val COLUMN_TABLET_ANDROID = "tablet_android"

        /* Column name for Tablet Blackberry */
        const val COLUMN_TABLET_BLACKBERRY = "tablet_blackberry"

        /* Column name for Tablet Others */
        const val COLUMN_TABLET_OTHERS = "tablet_others"

        /* Column name for OS Windows */
        const val COLUMN_OS_WINDOWS = "os_windows"

        /* Column name for OS Apple */
        const val COLUMN_OS_APPLE = "os_apple"

        /* Column name for OS Linux */
        const val COLUMN_OS_LINUX = "os_linux"

        /* Column name for OS Others */
        const val COLUMN_OS_OTHERS = "os_others"
    }
}
