/*
 * Holds the roles table name, its content URI, a row-set MIME type with no single-row type, and
 * one column, role_name.
 */
package com.zoho.campaigns.data.local

import android.net.Uri
import android.provider.BaseColumns

class RoleListEntry : BaseColumns {

    companion object {

        const val TABLE_NAME = "roles"

        val CONTENT_URI : Uri = DatabaseContract.BASE_CONTENT_URI
            .buildUpon().appendPath(TABLE_NAME).build()

        val CONTENT_TYPE =
            "vnd.android.cursor.dir/" + "com.zoho.campaigns" + "/" + TABLE_NAME

        const val COLUMN_ROLE_NAME = "role_name"

    }
}
