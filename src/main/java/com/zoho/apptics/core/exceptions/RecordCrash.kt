/*
 * Stores a crash through addCrash and, when delivery is requested or timed, sends that single
 * crash and records the response against its row.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun ExceptionManagerImpl.recordCrash(
    scope: CoroutineScope,
    statJson: JSONObject,
    forceAnonymous: Boolean,
    attemptDelivery: Boolean,
    isTimedDelivery: Boolean
) {
    // A null from addCrash ends the call before anything is sent.
    val stats = addCrash(statJson, forceAnonymous) ?: return
    // An untimed call without attemptDelivery only stores the crash; timed calls always go on to
    // send.
    if (!attemptDelivery && !isTimedDelivery) return
    DebugLogger.debug("AppticsCrashTracker - Enter Attempt Sync or Timed Sync")
    // The one-id list and the one-element array line up, so the response updates exactly this row.
    val rowIds = arrayListOf(stats.rowId)
    val crashes = JSONArray().apply { put(JSONObject(stats.crashJson)) }
    val response =
        sendExceptions(ExceptionManagerImpl.ExceptionType.CRASH, rowIds, stats.deviceRowId, stats.userRowId, crashes, isTimedDelivery)
    updateCrashWithResponse(response, rowIds)
}
