/*
 * Keeps the device's tracking consent as an int in shared preferences, plus a dirty flag marking a
 * value the server has not yet accepted. Setting a new state remaps without-PII codes when
 * anonymityType is 0, stores it, raises the flag and notifies the one registered listener. A later
 * sync posts the stored state for the current device row and clears the flag only on success. The
 * query methods classify the stored int against the companion codes, falling back to NONE when
 * nothing is stored.
 */
package com.zoho.apptics.core.device

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.getZsoId
import com.zoho.apptics.core.getProjectId

import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.network.AppticsHttpService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class AppticsDeviceTrackingStateImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val appticsDB: AppticsDBWrapper
) :
    AppticsDeviceTrackingState {
    /**
     * Lets only one upload hold the lock at a time; a caller that finds it locked returns at once
     * instead of waiting.
     */
    private val syncStateMutex = Mutex()
    private var listener: AppticsTrackingStateChangeListener? = null
    /**
     * Fallback when no value is stored; it is never reassigned here, so an unset device reports
     * NONE.
     */
    private var defaultState = NONE
    override fun setStateChangeListener(listener: AppticsTrackingStateChangeListener) {
        this.listener = listener
    }

    companion object {
        const val ALL_TRACKING_WITH_PII = 1
        const val USAGE_TRACKING_WITH_PII = 2
        const val CRASH_TRACKING_WITH_PII = 3
        const val ALL_TRACKING_WITHOUT_PII = 4
        const val USAGE_TRACKING_WITHOUT_PII = 5
        const val CRASH_TRACKING_WITHOUT_PII = 6
        const val DO_NOT_TRACK = -1
        /**
         * NONE differs from DO_NOT_TRACK in marking that no choice is stored, yet every enabled
         * check returns false for both.
         */
        const val NONE = -2
    }

    override fun getCurrentTrackingState(): Int = preferences.getInt(
        "deviceTrackingStatus",
        defaultState
    )

    override suspend fun syncDeviceTrackingState(): Unit {
        // Skip if a sync is already running
        if (syncStateMutex.isLocked) return Unit
        syncStateMutex.withLock {
            // Nothing is sent unless a change is pending and the device is online; the flag stays
            // set so a later call can retry.
            if (isDirty() && isConnected(context)) {
                withContext(Dispatchers.IO) {
                    // With no stored device row the block returns early, so no request is made and
                    // the flag stays set.
                    val currentDevice = appticsDB.safeDbCall { db ->
                       db.getDeviceDao().getCurrentDeviceInfo()
                    } ?: return@withContext null

                    val response = AppticsCoreGraph.appticsAuthProtocol
                        .makeNetworkRequestWithAuth(currentDevice.rowId) { networkConnection, accessToken, deviceInfo, _ ->
                        networkConnection.callWith(
                            request = AppticsHttpService.updateDeviceStatus(
                                authToken = "Bearer $accessToken",
                                mapid = deviceInfo.appticsMapId,
                                apid = deviceInfo.appticsApid,
                                deviceId = deviceInfo.deviceId,
                                deviceStatus = getCurrentTrackingState().toString(),
                                portalId = getZsoId(),
                                projectID = getProjectId(),
                                frameworkId = deviceInfo.appticsFrameworkId,
                                appVersionId = deviceInfo.appticsAppVersionId
                            )
                        )
                    }
                    if (response.isSuccess) {
                        setDirty(false)
                    }
                    return@withContext Unit
                }
            }
        }
        return Unit
    }


    override fun setCurrentTrackingState(trackingState: Int) {
        var updatedTrackingState = trackingState
        // Repeating the stored value writes nothing and skips the listener. The comparison uses
        // the raw argument, so with anonymityType 0, passing 4 while 1 is stored still rewrites 1
        // and fires the listener.
        if (getCurrentTrackingState() != updatedTrackingState) {
            // With anonymity type 0, the without-PII states are stored as their with-PII counterparts
            if (AppticsModule.anonymityType == 0) {
                updatedTrackingState =
                    when (updatedTrackingState) {
                        ALL_TRACKING_WITHOUT_PII -> ALL_TRACKING_WITH_PII
                        USAGE_TRACKING_WITHOUT_PII -> USAGE_TRACKING_WITH_PII
                        CRASH_TRACKING_WITHOUT_PII -> CRASH_TRACKING_WITH_PII
                        else -> updatedTrackingState
                    }
            }
            preferences.edit { putInt("deviceTrackingStatus", updatedTrackingState) }
            setDirty(true)
            listener?.onStateChange()
        }
    }

    override fun isDirty(): Boolean {
        return preferences.getBoolean("isTrackingStatusDirty", false)
    }

    override fun setDirty(isDirty: Boolean) {
        preferences.edit { putBoolean("isTrackingStatusDirty", isDirty) }
    }

    override fun isUsageTrackingEnabled(): Boolean {
        // Usage tracking is on for codes 1, 2, 4 and 5; any other stored value gives false.
        return when (getCurrentTrackingState()) {
            ALL_TRACKING_WITH_PII,
            USAGE_TRACKING_WITH_PII,
            ALL_TRACKING_WITHOUT_PII,
            USAGE_TRACKING_WITHOUT_PII -> true

            else -> false
        }
    }

    override fun isCrashTrackingEnabled(): Boolean {

        // Crash tracking is on for codes 1, 3, 4 and 6.
        return when (getCurrentTrackingState()) {
            ALL_TRACKING_WITH_PII,
            CRASH_TRACKING_WITHOUT_PII,
            CRASH_TRACKING_WITH_PII,
            ALL_TRACKING_WITHOUT_PII -> true
            else -> false
        }
    }

    override fun isAnonymousEnabled(): Boolean {
        return when (getCurrentTrackingState()) {
            ALL_TRACKING_WITHOUT_PII,
            USAGE_TRACKING_WITHOUT_PII,
            CRASH_TRACKING_WITHOUT_PII -> true
            else -> {
                false
            }
        }
    }

    override fun isCompleteTrackingDisabled(): Boolean {
        // Only -1 counts here, so NONE returns false even though it also fails both enabled
        // checks.
        return getCurrentTrackingState() == DO_NOT_TRACK
    }

}
