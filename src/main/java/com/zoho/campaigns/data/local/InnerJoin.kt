/*
 * Gives the inner_join path a content URI plus directory and item MIME types, and declares no
 * table name or columns of its own.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.net.Uri

class InnerJoin {

    companion object {

        val CONTENT_URI: Uri = DatabaseContract.BASE_CONTENT_URI.buildUpon().appendPath(DatabaseContract.Path.PATH_INNER_JOIN).build()

        val CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + DatabaseContract.Path.PATH_INNER_JOIN

        val CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + DatabaseContract.CONTENT_AUTHORITY + "/" + DatabaseContract.Path.PATH_INNER_JOIN

    }

}
