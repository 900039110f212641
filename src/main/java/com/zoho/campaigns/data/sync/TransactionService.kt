/*
 * Stores pending offline transactions as rows in the transaction table through AppDatabaseService
 * and reads them back one at a time. init must run first. addTransaction queues a row,
 * getTransaction returns the first row as a Transaction, and deleteTransaction removes the rows
 * that match its category, action and unique id. OfflineSyncManager pulls rows with getTransaction
 * until it gets null.
 */
package com.zoho.campaigns.data.sync

import android.content.ContentValues
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.local.TransactionEntry
import com.zoho.campaigns.ktextensions.getString

object TransactionService {

    // Do not nullify once initialized
    private lateinit var appDatabaseService: AppDatabaseService

    fun init(appDatabaseService: AppDatabaseService): TransactionService {
        this.appDatabaseService = appDatabaseService
        return this
    }

    fun addTransaction(transaction: Transaction) {
        val contentValues = ContentValues()

        contentValues.put(TransactionEntry.COLUMN_CATEGORY, transaction.category)
        contentValues.put(TransactionEntry.COLUMN_ACTION, transaction.action)
        contentValues.put(TransactionEntry.COLUMN_UNIQUE_ID, transaction.uniqueId)
        // The payload is stored as its toString text, so getTransaction gives back a String, not
        // the original object.
        contentValues.put(TransactionEntry.COLUMN_DATA, transaction.data.toString())

        appDatabaseService.insert(TransactionEntry.CONTENT_URI, contentValues)
    }

    fun getTransaction(): Transaction? {
        appDatabaseService.query(TransactionEntry.CONTENT_URI,
                null,
                null,
                null,
                null).use { subscriberCursor ->
            return if (subscriberCursor != null && subscriberCursor.count > 0) {
                // Only the first row is read, and use closes the cursor when the block returns.
                subscriberCursor.moveToFirst()
                Transaction(
                        subscriberCursor.getString(TransactionEntry.COLUMN_CATEGORY),
                        subscriberCursor.getString(TransactionEntry.COLUMN_ACTION),
                        subscriberCursor.getString(TransactionEntry.COLUMN_UNIQUE_ID),
                        subscriberCursor.getString(TransactionEntry.COLUMN_DATA))
            } else null
        }
    }

    fun onTransactionSuccess(transaction: Transaction) {
        deleteTransaction(transaction)
    }

    fun deleteTransaction(transaction: Transaction) {

        // Rows are matched on all three keys but not on data, so two queued rows with the same
        // category, action and unique id are both deleted.
        val selection = TransactionEntry.COLUMN_CATEGORY + " =? AND " +
                TransactionEntry.COLUMN_ACTION + " =? AND " +
                TransactionEntry.COLUMN_UNIQUE_ID + " =?"

        val selectionArgs = arrayOf(transaction.category, transaction.action, transaction.uniqueId)

        appDatabaseService.delete(TransactionEntry.CONTENT_URI, selection, selectionArgs)
    }
}
