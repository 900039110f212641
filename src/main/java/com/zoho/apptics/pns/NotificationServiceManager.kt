/*
 * Keeps a push-notification id registered with the server and uploads stored notification stats.
 * onNotificationId records a changed id in the preferences with its synced flag cleared, and
 * registerWithServer sends the stored id, setting the flag only after a successful response.
 * addStat writes one PNStats row per event on an IO coroutine, and syncStats later reads those
 * rows back, posts them gzipped as JSON, then deletes them on success or counts the failure. A
 * current device row id of -1 stops each of these paths early.
 */
package com.zoho.apptics.pns

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.getZsoId
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.safeDbCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps the device's push-notification id registered with the analytics server and sends the
 * stored notification stats (received / opened / dismissed) with the other syncs.
 */
internal class NotificationServiceManager(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val appticsDB: AppticsDBWrapper,
    private val deviceManager: AppticsDeviceManager,
    private val trackingState: AppticsDeviceTrackingState,
    private val authProtocol: AppticsAuthProtocol
) : ZANotificationIdReceiver {

    override fun addStat(rowId: Long, timeStampInSeconds: Long, status: PNStatus) {
        val deviceRowId = deviceManager.getCurrentDeviceRowId()
        // Stats are dropped, not queued, while no device row exists or usage tracking is off.
        // isAnon is read inside the coroutine at insert time, not when the event arrived.
        if (deviceRowId == -1 || !trackingState.isUsageTrackingEnabled) return
        CoroutineScope(Dispatchers.IO).launch {
            val stat = PNStats(deviceRowId = deviceRowId, isAnon = trackingState.isAnonymousEnabled,
                status = status.value, timeStamp = timeStampInSeconds, notificationId = rowId)
            appticsDB.safeDbCall { pnStatsDao.insert(stat) }
        }
    }

    override fun onNotificationId(pushId: String?) {
        if (pushId.isNullOrEmpty()) return
        // Only a changed id clears the synced flag. The same id again keeps the flag, so
        // registerWithServer returns at once after an earlier success.
        if (preferences.getString("pushNotificationId", null) != pushId) {
            preferences.edit().putString("pushNotificationId", pushId).putBoolean("pushNotificationIdSynced", false).apply()
        }
        registerWithServer()
    }

    override fun onTokenFetchFailed() {
        DebugLogger.debug("AppticsPushNotification: token fetch failed.")
    }

    override fun registerWithServer() {
        val pushId = preferences.getString("pushNotificationId", null) ?: return
        // The flag stays false after a failed response, so any later call retries with the stored
        // id.
        if (preferences.getBoolean("pushNotificationIdSynced", false)) return
        val deviceRowId = deviceManager.getCurrentDeviceRowId()
        if (deviceRowId == -1) return
        CoroutineScope(Dispatchers.IO).launch {
            val response = authProtocol.makeNetworkRequestWithAuth(deviceRowId) { network, token, deviceInfo, _ ->
                network.callWith(
                    AppticsHttpService.registerForNotification(
                        "Bearer $token", deviceInfo.appticsMapId, deviceInfo.appticsApid, pushId,
                        anonDeviceId = deviceInfo.anonymousId, portalId = getZsoId(), projectID = getProjectId(),
                        frameworkId = deviceInfo.appticsFrameworkId, appVersionId = deviceInfo.appticsAppVersionId
                    )
                )
            }
            if (response.isSuccess) {
                preferences.edit().putBoolean("pushNotificationIdSynced", true).apply()
            }
        }
    }

    override suspend fun syncStats() {
        val deviceRowId = deviceManager.getCurrentDeviceRowId()
        if (deviceRowId == -1) return
        // Stats older than a week are not worth sending any more.
        appticsDB.safeDbCall { pnStatsDao.deleteOlderData(getCurrentTime() / 1000 - 7 * 24 * 3600) }
        // fetchStats returns at most 20 rows, so one call sends a single batch of at most 20 rows.
        // A null result or an empty list ends the sync with no request.
        val stats = appticsDB.safeDbCall { pnStatsDao.fetchStats(0) } ?: return
        if (stats.isEmpty()) return
        val body = JSONObject().put("data", JSONArray().apply {
            stats.forEach {
                put(JSONObject().put("notificationid", it.notificationId).put("status", it.status).put("time", it.timeStamp))
            }
        })
        val response = authProtocol.makeNetworkRequestWithAuth(deviceRowId) { network, token, deviceInfo, _ ->
            network.callWith(
                AppticsHttpService.sendPushNotificationStats(
                    authToken = "Bearer $token", mapId = deviceInfo.appticsMapId, apId = deviceInfo.appticsApid,
                    requestBody = gzippedString(context, body.toString()), anonDeviceId = deviceInfo.anonymousId,
                    portalId = getZsoId(), projectID = getProjectId(),
                    frameworkId = deviceInfo.appticsFrameworkId, appVersionId = deviceInfo.appticsAppVersionId
                )
            )
        }
        // Only the rows that were sent are deleted or counted, so stats inserted during the
        // request wait for the next sync.
        val rowIds = stats.map { it.rowId }
        if (response.isSuccess) {
            appticsDB.safeDbCall { pnStatsDao.deleteStats(rowIds) }
        } else {
            appticsDB.safeDbCall { pnStatsDao.updateSyncFailedCounter(rowIds) }
            // This runs after the increment, so a row whose counter has just reached 3 is removed
            // here. That bounds how many times the same stat is resent.
            appticsDB.safeDbCall { pnStatsDao.deleteWithSyncFailedThreshold(3) }
        }
    }
}
