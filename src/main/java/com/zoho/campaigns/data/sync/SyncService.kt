/*
 * Service that gives the sync framework the binder of one SyncAdapter shared by all instances of
 * the service.
 */
package com.zoho.campaigns.data.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder

class SyncService : Service() {

    companion object {
        /**
         * The lock stops concurrent onCreate calls from building two adapters, and the application
         * context keeps the adapter from holding on to this service.
         */
        private val syncAdapterLock = Any()
        private var syncAdapter: SyncAdapter? = null
    }

    override fun onCreate() {
        synchronized(syncAdapterLock) {
            if (syncAdapter == null) {
                syncAdapter = SyncAdapter(applicationContext, true)
            }
        }
    }

    /**
     * Logic to return the IBinder
     */
    override fun onBind(intent: Intent): IBinder {
        return syncAdapter!!.syncAdapterBinder
    }
}
