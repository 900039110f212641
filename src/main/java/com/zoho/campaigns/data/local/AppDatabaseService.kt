/*
 * Wraps one ContentResolver so the rest of the app can query, insert, update and delete through
 * the app's content provider without keeping a resolver of its own. init must run before any other
 * call, or the lateinit field throws UninitializedPropertyAccessException. Most methods pass their
 * arguments straight through. The batch and reset operations instead put their arguments in a
 * Bundle and go through ContentResolver.call on the base URI, so the provider's call handler must
 * read the same method names and keys.
 */
package com.zoho.campaigns.data.local

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

object AppDatabaseService{

    private lateinit var contentResolver: ContentResolver

    /**
     * Returns the object itself so a caller can chain the first call; calling it again replaces
     * the stored resolver.
     */
    fun init(contentResolver: ContentResolver):AppDatabaseService{
        this.contentResolver = contentResolver
        return this
    }

    fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String? = null ): Cursor? {
        return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
    }

    fun insert(uri: Uri, values: ContentValues): Uri? {
        return contentResolver.insert(uri, values)
    }

    fun delete(uri: Uri, selection: String? = null, selectionArgs: Array<String>? = null):Int{
        return contentResolver.delete( uri, selection, selectionArgs)
    }

    fun  update(uri: Uri, values: ContentValues, selection: String?, selectionArgs: Array<String>?): Boolean {
        // Turns the affected-row count into a Boolean: any nonzero count gives true and zero gives
        // false.
        return 0 != contentResolver.update(uri, values, selection, selectionArgs)
    }

    fun bulkInsert(uri: Uri, values: Array<ContentValues>): Int {
        return contentResolver.bulkInsert(uri, values)
    }

    // Delete and insert are handed to the provider in one call
    fun deleteAndBulkInsert(uri: Uri, insertValues: Array<ContentValues>, deleteSelection:String?=null, deleteSelectionArgs:Array<String>?=null): Bundle? {
        val bundle: Bundle = Bundle()

        // The target table travels inside the bundle under "uri", because the call itself always
        // goes to the base URI. Every key here must match a key the provider reads.
        bundle.putParcelable("uri", uri)
        bundle.putParcelableArray("content_values_array", insertValues)
        bundle.putString("delete_where_clause", deleteSelection)
        bundle.putStringArray("delete_where_args", deleteSelectionArgs)
        return contentResolver.call(DatabaseContract.BASE_CONTENT_URI, "call_delete_and_bulk_insert", null, bundle)
    }

    /**
     * The keys to delete are sent as a list under delete_record_series, together with the where
     * clause, for the provider's call_delete_in method.
     */
    fun deleteSeriesOfRecords(uri: Uri, deleteSelection:String? = null, recordKeys:ArrayList<String>): Bundle? {
        val bundle: Bundle = Bundle()
        bundle.putParcelable("uri", uri)
        bundle.putString("delete_where_clause", deleteSelection)
        bundle.putStringArrayList("delete_record_series", recordKeys)
        return contentResolver.call(DatabaseContract.BASE_CONTENT_URI, "call_delete_in", null, bundle)
    }

    fun resetApp(){
        // Passes no bundle, so the provider's method decides what is cleared. The returned Bundle
        // is ignored.
        contentResolver.call(DatabaseContract.BASE_CONTENT_URI, "delete_all_table_content",null, null)
    }
}
