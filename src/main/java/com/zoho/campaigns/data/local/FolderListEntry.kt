/*
 * Names the folders table, its columns and its content URI; unlike most other entries it declares
 * no MIME type strings.
 */
package com.zoho.campaigns.data.local

import android.net.Uri
import android.provider.BaseColumns

class FolderListEntry : BaseColumns {

    companion object {

        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(DatabaseContract.Path.PATH_FOLDER_LIST).build()

        /**
         * Repeats the PATH_FOLDER_LIST text instead of referring to it, so the two can drift
         * apart.
         */
        const val TABLE_NAME = "folders"

        const val COLUMN_FOLDER_ID = "folderid"

        const val COLUMN_FOLDER_NAME = "foldername"

        const val COLUMN_FOLDER_ZUID = "folderzuid"

        const val COLUMN_FOLDER_CAMPAIGN_COUNT = "campaigncount"

        const val COLUMN_FOLDER_MAILING_LIST_COUNT = "mailinglistcount"

        const val COLUMN_FOLDER_SOCIAL_COUNT = "socialcount"

        const val COLUMN_FOLDER_SMS_COUNT = "smscount"

    }
}
