/*
 * Holds the privileges table name, content URI, row-set MIME type and four column strings.
 */
package com.zoho.campaigns.data.local

import android.net.Uri
import android.provider.BaseColumns

class PrivilegeListEntry : BaseColumns {

    companion object {

        const val TABLE_NAME = "privileges"

        val CONTENT_URI : Uri = DatabaseContract.BASE_CONTENT_URI
            .buildUpon().appendPath(TABLE_NAME).build()

        val CONTENT_TYPE =
            "vnd.android.cursor.dir/" + "com.zoho.campaigns" + "/" + TABLE_NAME

        /**
         * The role_name and module columns reuse the stored names found in the roles and
         * permissions tables.
         */
        const val COLUMN_ROLE_NAME = "role_name"

        const val COLUMN_PRIVILEGE  = "privilege"

        const val COLUMN_MODULE = "module"

        const val COLUMN_VALUE = "value"


    }
}
