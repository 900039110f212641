// Stand-in for the device's contacts store (the system contacts provider behind
// android.provider.ContactsContract, authority ContactsContract.AUTHORITY), which does not exist
// under Robolectric. A small ContentProvider over an in-memory SQLite table of data rows
// (ContactsContract.Data columns: lookup, mimetype, data1..data15), registered for a run with
// Robolectric.setupContentProvider(DeviceContactsStandIn::class.java, ContactsContract.AUTHORITY).
// Rows are put in through insert(Data.CONTENT_URI, ...); query(Data.CONTENT_URI, ...) answers with
// the given projection, selection, arguments and sort order, and each row carries its contact's
// display name (from the contact's structured name row) as the real Data view does. Reading
// without READ_CONTACTS, writing without WRITE_CONTACTS, a row without a mime type or lookup key,
// and any other URI are refused as the real provider refuses them.
package localcontacts

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data

class DeviceContactsStandIn : ContentProvider() {

    private lateinit var db: SQLiteDatabase

    private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(ContactsContract.AUTHORITY, "data", DATA)
    }

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        val dataColumns = (1..14).joinToString("") { ", data$it TEXT" }
        db.execSQL(
            "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, lookup TEXT NOT NULL, " +
                "mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0, " +
                "is_super_primary INTEGER NOT NULL DEFAULT 0$dataColumns, data15 BLOB)"
        )
        // The Data view: each row with its contact's display name.
        db.execSQL(
            "CREATE VIEW view_data AS SELECT data.*, (SELECT n.data1 FROM data n " +
                "WHERE n.lookup = data.lookup AND n.mimetype = '${StructuredName.CONTENT_ITEM_TYPE}' " +
                "LIMIT 1) AS display_name FROM data"
        )
        return true
    }

    private fun enforce(permission: String) {
        if (context!!.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            throw SecurityException("Permission Denial: requires $permission")
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        enforce(Manifest.permission.READ_CONTACTS)
        if (matcher.match(uri) != DATA) throw IllegalArgumentException("Unknown URI $uri")
        return db.query("view_data", projection, selection, selectionArgs, null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        enforce(Manifest.permission.WRITE_CONTACTS)
        if (matcher.match(uri) != DATA) throw IllegalArgumentException("Unknown URI $uri")
        if (values?.getAsString(Data.MIMETYPE) == null) throw IllegalArgumentException("mimetype is required")
        if (values.getAsString(Data.LOOKUP_KEY) == null) throw IllegalArgumentException("lookup is required")
        return ContentUris.withAppendedId(Data.CONTENT_URI, db.insertOrThrow("data", null, values))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        enforce(Manifest.permission.WRITE_CONTACTS)
        if (matcher.match(uri) != DATA) throw IllegalArgumentException("Unknown URI $uri")
        return db.update("data", values, selection, selectionArgs)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        enforce(Manifest.permission.WRITE_CONTACTS)
        if (matcher.match(uri) != DATA) throw IllegalArgumentException("Unknown URI $uri")
        return db.delete("data", selection, selectionArgs)
    }

    override fun getType(uri: Uri): String? =
        if (matcher.match(uri) == DATA) Data.CONTENT_TYPE else null

    private companion object {
        const val DATA = 1
    }
}
