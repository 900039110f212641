/*
 * Holds the permissions table name, its content URI, a MIME type for row sets only, and column
 * strings for a module plus one column per action: view, create, edit, activate, launch, delete,
 * export and view report.
 */
package com.zoho.campaigns.data.local

import android.net.Uri
import android.provider.BaseColumns

class PermissionsEntry : BaseColumns {

    companion object {

        const val TABLE_NAME = "permissions"

        val CONTENT_URI : Uri = DatabaseContract.BASE_CONTENT_URI
            .buildUpon().appendPath(TABLE_NAME).build()

        /**
         * No single-row item type is declared for this table, only the dir type.
         */
        val CONTENT_TYPE =
            "vnd.android.cursor.dir/" + "com.zoho.campaigns" + "/" + TABLE_NAME

        const val COLUMN_MODULE = "module"
        const val COLUMN_VIEW = "permission_view"
        const val COLUMN_CREATE = "permission_create"
        const val COLUMN_EDIT = "permission_edit"
        const val COLUMN_ACTIVATE = "permission_activate"
        const val COLUMN_LAUNCH = "permission_launch"
        const val COLUMN_DELETE = "permission_delete"
        const val COLUMN_EXPORT = "permission_export"
        const val COLUMN_VIEW_REPORT = "permission_view_report"

    }
}
