/*
 * Sync adapter that the framework runs on its own thread; each sync request drains the local
 * transaction queue through the OfflineSyncManager supplied by Injection. The account, extras,
 * authority, provider and sync result passed in are not used.
 */
package com.zoho.campaigns.data.sync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.data.sync.SyncUtils.TriggerSyncListener

class SyncAdapter: AbstractThreadedSyncAdapter {

    private var triggerSyncListener: TriggerSyncListener

    /**
     * Set up the sync adapter
     */
    constructor(context: Context, autoInitialize: Boolean) : super(context, autoInitialize) {
        triggerSyncListener = Injection.provideOfflineSyncManager(context)
    }

    /**
     * Set up the sync adapter; allowParallelSyncs is ignored
     */
    constructor(context: Context, autoInitialize: Boolean, allowParallelSyncs: Boolean) : this(context, autoInitialize) {
        // The delegated constructor has already set the listener, and this line assigns it again
        // from the same provider.
        triggerSyncListener = Injection.provideOfflineSyncManager(context)
    }

    override fun onPerformSync(account: Account, extras: Bundle, authority: String, provider: ContentProviderClient, syncResult: SyncResult) {
        triggerSyncListener.syncLocalTransactions()
    }
}
