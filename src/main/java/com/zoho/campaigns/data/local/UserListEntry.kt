package com.zoho.campaigns.data.local

import android.net.Uri
import android.provider.BaseColumns

class UserListEntry : BaseColumns
{
    // CONTENT_URI is BASE_CONTENT_URI plus the segment "users". Because TABLE_NAME is const, its
    // position below or above CONTENT_URI does not matter.
    companion object
    {
        /* Table Name */
        const val TABLE_NAME = "users"

        /* Content Provider */
        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build()

        /* Column Name for User Name */
        const val COLUMN_USER_NAME = "username"

        /* Column Name for User Zuid */
        const val COLUMN_USER_ZUID = "userzuid"

        /* Column Name for User Email Id */
        const val COLUMN_USER_EMAIL_ID = "useremailid"

        /* Column Name for User Role */
        const val COLUMN_USER_ROLE = "userrole"

        /* Column Name for User Status */
        const val COLUMN_USER_STATUS = "userstatus"
    }
}
