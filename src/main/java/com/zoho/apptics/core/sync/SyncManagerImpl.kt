/*
 * Runs one sync pass on the IO dispatcher, uploading each kind of pending data through the
 * injected managers in a fixed order. The results of the individual calls are not inspected, and
 * the Boolean depends only on whether engagement or exception data is still pending afterwards.
 * When AppticsModule reports no connection, none of the managers is called.
 */
package com.zoho.apptics.core.sync

import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import com.zoho.apptics.pns.ZANotificationIdReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyncManagerImpl(
    private val  preferences : SharedPreferences,
    private val deviceTrackingState: AppticsDeviceTrackingState,
    private val exceptionManager: ExceptionManager,
    private val engagementManager: EngagementManager,
    private val logsManager: RemoteLogsManager,
    private val appticsModuleUpdates: AppticsModuleUpdates,
    private val notificationRegistrar : ZANotificationIdReceiver
): SyncManager {

    /**
     * Returns true only if connected and, after all uploads, neither engagement nor exception data
     * remains; any other case yields false.
     */
    override suspend fun doSync():Boolean {
        return withContext(Dispatchers.IO) {
            if  (AppticsModule.isConnected) {
                appticsModuleUpdates.fetchAndDispatchUpdates()
                engagementManager.syncEngagements()
                exceptionManager.syncCrash()
                exceptionManager.syncNonFatal()
                logsManager.syncLogs()
                notificationRegistrar.registerWithServer()
                notificationRegistrar.syncStats()
                deviceTrackingState.syncDeviceTrackingState()
                // Sync is complete only when no engagement or exception data is left pending.
                return@withContext (engagementManager.isEngagementDataAvailable() || exceptionManager.isExceptionDataAvailable()).not()
            }
            // Offline path: nothing was attempted, so false marks the sync as incomplete.
            return@withContext false
        }
    }

}
