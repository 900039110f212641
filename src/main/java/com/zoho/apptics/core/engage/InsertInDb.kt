/*
 * Builds one EngagementStats row from a JSON payload and stores it. It first resolves a device row
 * id, preferring the cached one, and then a user row id. The tracking state can override the user
 * row id, and the row is written through the guarded database call.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.safeDbCall
import org.json.JSONObject

internal suspend fun AppticsEngagementManagerImpl.insertInDb(previousUserRowId: Int?, trackingState: Int, jsonObject: JSONObject) {

    val currentDeviceRowId = appticsDeviceManager.getCurrentDeviceRowId()
    val deviceRowId = if (currentDeviceRowId != -1) {
        currentDeviceRowId
    } else {
        // If no device row id is cached (-1) and no device info can be loaded, the function
        // returns and nothing is inserted.
        appticsDeviceManager.getCurrentDeviceInfo()?.rowId ?: return
    }
    val currentUserRowId = appticsUserManager.currentUserRowId.get()
    // The order of precedence is an explicit previousUserRowId, then the cached user row id, then
    // a fresh user lookup, with -1 meaning no user.
    val initialUserRowId = if (previousUserRowId != null) {
        previousUserRowId
    } else if (currentUserRowId != -1) {
        currentUserRowId
    } else {
        appticsUserManager.getCurrentUser()?.rowId ?: -1
    }
    // Tracking states 4 and 5 store the stats without a user row.
    val finalUserRowId = if (trackingState == AppticsDeviceTrackingStateImpl.ALL_TRACKING_WITHOUT_PII || trackingState == AppticsDeviceTrackingStateImpl.USAGE_TRACKING_WITHOUT_PII) {
        -1
    } else {
        initialUserRowId
    }
    val engagementStats = EngagementStats(deviceRowId, finalUserRowId).apply {
        this.statsJson = jsonObject.toString()
        // The row is stamped with the module's current session start time.
        this.sessionStartTime = AppticsModule.sessionStartTime
        DebugLogger.debug("Engagement Stats:${this.statsJson}")
    }
    appticsDb.safeDbCall {
        engagementDao.insert(engagementStats)
    }
    DebugLogger.debug("Engagement Stats insert into Database")
}
