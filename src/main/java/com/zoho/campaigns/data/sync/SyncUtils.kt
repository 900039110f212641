package com.zoho.campaigns.data.sync

import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import com.zoho.campaigns.util.SharedPreferenceManager

class SyncUtils {

    companion object {

        /**
         * Must be the same authority passed to setIsSyncable, setSyncAutomatically and
         * requestSync.
         */
        private const val CONTENT_AUTHORITY = "com.zoho.campaigns"

        /**
         * Creates the sync account if needed, then records that setup has finished.
         */
        fun createSyncAccount(context: Context) {

            val sharedPreference = SharedPreferenceManager.getSharedPreference(context)
            var newAccount = false
            val setupComplete = sharedPreference.getBoolean("sync_account_setup_complete", false)

            val account = StubAuthenticatorService.account

            // Arguments (2nd and 3rd)– an initial account to create (username and password) and additional data.
            // Return values – true if the account is created successfully, and false if the account name is already used.

            val accountManager = context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager

            try {

                // Returns false when the account already exists. The syncable and automatic-sync
                // flags are set only on first creation.
                if (accountManager.addAccountExplicitly(account, null, null)) {

                    ContentResolver.setIsSyncable(account, CONTENT_AUTHORITY, 1)
                    ContentResolver.setSyncAutomatically(account, CONTENT_AUTHORITY, true)
                    newAccount = true
                }

                // Mark the setup as complete when the account is new or the flag is missing
                if (newAccount || !setupComplete) {

                    val editor = SharedPreferenceManager.getSharedPreference(context).edit()
                    editor.putBoolean("sync_account_setup_complete", true)
                    editor.apply()
                }
            } catch (e: SecurityException) {
                e.printStackTrace()

                // The setup stays unfinished; MainActivity calls this again on its next start.
            }

        }

        /**
         * Manual ignores backoff and the automatic-sync setting. Expedited puts the request ahead
         * of queued syncs.
         */
        fun triggerSync() {
            val bundle = Bundle()

            bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
            bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)

            ContentResolver.requestSync(StubAuthenticatorService.account, CONTENT_AUTHORITY, bundle)
        }
    }

    interface TriggerSyncListener {
        fun syncLocalTransactions()
    }
}
