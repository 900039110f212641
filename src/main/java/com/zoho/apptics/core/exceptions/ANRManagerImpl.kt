/*
 * Stores ANR reports in a local database and uploads them to the exceptions endpoint, either right
 * after recording or later in grouped batches. recordANR inserts one row through addANR, sends it
 * with sendANR, then passes the response to updateANRResponseWithDB, which deletes the rows on
 * success or raises their failure counter otherwise. syncANR first prunes old or repeatedly failed
 * rows, then walks each device/user group row by row and sends each group as one payload. Both
 * paths run under anrMutex. previousSyncANRStatsTimestamp is written during each send and read by
 * resetAttemptsANR.
 */
package com.zoho.apptics.core.exceptions

import android.content.Context
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.getZsoId
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.user.AppticsUserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.concurrent.atomic.AtomicLong

internal class ANRManagerImpl(
    private val context: Context,
    private val appticsDB: AppticsDBWrapper,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState
) : ANRManager {

    /**
     * Serializes recordANR and syncANR, so the two never load, send and update rows at the same
     * time.
     */
    private val anrMutex = Mutex()
    /**
     * Limit of failed syncs passed to deleteANRWithSyncFailedThreshold when syncANR prunes rows.
     */
    private val syncFailedThreshold = 3
    /**
     * Holds the lastAttemptTimestamp of the first row loaded by the most recent
     * updateAndGetANRStatsDataForSync, and starts at 0; resetAttemptsANR writes back whatever
     * value the latest send left here.
     */
    private val previousSyncANRStatsTimestamp = AtomicLong(0)
    private fun getPreviousSyncANRStatsTimestamp(): Long {
        return previousSyncANRStatsTimestamp.get()
    }

    private suspend fun addANR(anrStatsJSONObject: JSONObject, timeStamp: Long): ANRStats? {
        return withContext(Dispatchers.IO) {
            // Nothing is stored when crash tracking is off, the app version is archived, or error
            // tracking is off; recordANR then sends nothing.
            if (!appticsDeviceTrackingState.isCrashTrackingEnabled() || AppticsModule.isCurrentVersionArchived || !AppticsModule.errorTrackingStatus) {
                DebugLogger.debug("AppticsCrashTracker - The ANR Tracker has been disabled or app version was archived.")

                DebugLogger.debug(
                    "AppticsCrashTracker - Apptics Crash Tracker: ${appticsDeviceTrackingState.isCrashTrackingEnabled()},"
                            + " Version Archived: ${AppticsModule.isCurrentVersionArchived},"
                            + " Error Tracking Status: ${AppticsModule.errorTrackingStatus}"
                )

                return@withContext null
            }

            var deviceRowId = appticsDeviceManager.getCurrentDeviceRowId()
            // -1 means no cached device row; fall back to loading the device info, and if that
            // also yields nothing, drop the ANR, because a stored row must reference a device.
            if (deviceRowId == -1) {
                deviceRowId = appticsDeviceManager.getCurrentDeviceInfo()?.rowId ?: return@withContext null
            }

            var userRowId = appticsUserManager.currentUserRowId.get()
            // A user is optional: if none can be found, the row keeps -1.
            if (userRowId == -1) {
                userRowId = appticsUserManager.getCurrentUser()?.rowId ?: -1
            }

            // ignore userRowId based on tracking status
            userRowId =
                when (appticsDeviceTrackingState.getCurrentTrackingState()) {
                    // In tracking states 4 and 6 the ANR is stored without a user link, even when
                    // a user is known.
                    4, 6 -> -1
                    else -> userRowId
                }

            val anrStats = ANRStats(
                deviceRowId,
                userRowId,
                timeStamp,
            ).also {
                it.anrJson = anrStatsJSONObject.toString()
                it.sessionStartTime = AppticsModule.sessionStartTime
            }
            // A null result from safeDbCall counts as a failed insert; on success the new row id
            // is copied onto the object so the later send and update can target that row.
            val result = appticsDB.safeDbCall {
                it.getANRDao().insert(anrStats).toInt()
            }
            return@withContext if (result != null) {
                DebugLogger.debug("AppticsCrashTracker - The ANR stats have been inserted into the database. Row ID: $result")
                anrStats.rowId = result
                anrStats
            } else {
                null
            }
        }
    }

    /**
     * On success the sent rows are deleted. On failure their sync-failed counter is raised, and an
     * unknown-host error also resets their attempt data through resetAttemptsANR.
     */
    private suspend fun updateANRResponseWithDB(appticsResponse: AppticsResponse, processRow: ArrayList<Int>) {
        appticsDB.safeDbCall {
            if (appticsResponse.isSuccess) {
                it.getANRDao().deleteANR(processRow)
                DebugLogger.debug("AppticsCrashTracker - Sent ANRs have been cleared.")
            } else {
                it.getANRDao().updateSyncFailedCounter(processRow)
                if (appticsResponse.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST) {
                    resetAttemptsANR(processRow)
                }
                DebugLogger.debug("AppticsCrashTracker - Sync failed counter called. Crash process rows: $processRow")
            }
        }
    }

    /**
     * Loads the rows and raises each retryCount. A first attempt goes 0 to 1 and stamps
     * firstAttemptTimestamp with the current time; later attempts just increment, for example 2 to
     * 3. The rows are saved back, and the first row is returned so its counters go into the
     * request. Returns null if no rows are found.
     */
    private suspend fun updateAndGetANRStatsDataForSync(processRowId: ArrayList<Int>): ANRStats? {

        val anrStatsList: List<ANRStats>? = appticsDB.safeDbCall { it.getANRDao().getANRs(processRowId) }

        if (anrStatsList.isNullOrEmpty()) {
            DebugLogger.debug("Non fatal with rowId $processRowId not found.")
            return null
        }

        val currentTime = getCurrentTime()
        // Captured before the send, so resetAttemptsANR can later restore this earlier attempt
        // time.
        updatePreviousSyncANRStatsTimestamp(anrStatsList.first().lastAttemptTimestamp)
        for (anrStats in anrStatsList) {
            if (anrStats.retryCount == 0) {
                anrStats.retryCount = 1
                anrStats.firstAttemptTimestamp = currentTime
            } else {
                anrStats.retryCount++
            }
        }
        appticsDB.safeDbCall {
            it.getANRDao().updateAll(anrStatsList)
        }
        return anrStatsList.first()
    }

    private fun updatePreviousSyncANRStatsTimestamp(timestamp: Long) {
        this.previousSyncANRStatsTimestamp.set(timestamp)
    }

    /**
     * Records the time of the current send as the rows' previous sync time; sendANR calls this
     * after every request, whatever the response.
     */
    private suspend fun updatePreviousSyncANRStatsTimestampToDatabase(processRow: ArrayList<Int>, timestamp: Long) {
        appticsDB.safeDbCall { it.getANRDao().updatePreviousSyncTime(processRow, timestamp) }
    }

    /**
     * Builds {"meta": device info, "exceptiondetails": the ANR array} and gzips the JSON text
     * through context.gzippedString.
     */
    private fun buildExceptionPayload(anrStatsBody: JSONArray, appticsDeviceInfo: AppticsDeviceInfo): String {
        val exceptionObj = JSONObject()
        exceptionObj.put("meta", appticsDeviceInfo.asMetaJson())
        exceptionObj.put("exceptiondetails", anrStatsBody)
        return context.gzippedString(exceptionObj.toString())
    }

    /**
     * The request is built inside the auth wrapper's callback, which supplies the network call,
     * token, device info and auth preference. Retry counters are updated before the request is
     * built, so the counters sent already include this attempt. deviceId is sent only when
     * authPref exists; otherwise anonymousId is sent.
     */
    private suspend fun sendANR(anrStatsBody: JSONArray, deviceRow: Int, userRow: Int, processRow: ArrayList<Int>): AppticsResponse {
        return withContext(Dispatchers.IO) {
            appticsAuthProtocol.makeNetworkRequestWithAuth(deviceRow, userRow) { appticsNetworkCall, authToken, deviceInfoOnAuth, authPref ->

                val anrStats = updateAndGetANRStatsDataForSync(processRow)

                // Taken before the request starts and written to the rows only after the response
                // arrives.
                val currentExContext = getCurrentTime()

                val anrApiCall = AppticsHttpService.sendExceptions(
                    debugGroup = AppticsModule.isDebugViewEnabled,
                    exceptionType = ExceptionManagerImpl.ExceptionType.ANR.value,
                    authToken = "Bearer $authToken",
                    mapid = deviceInfoOnAuth.appticsMapId,
                    apid = deviceInfoOnAuth.appticsApid,
                    packageName = context.packageName,
                    deviceId = if (authPref != null) deviceInfoOnAuth.deviceId else null,
                    anonymousId = if (authPref == null) deviceInfoOnAuth.anonymousId else null,
                    appticsOrgId = authPref?.appticsOrgId?.takeIf { it.isNotBlank() },
                    appticsUserId = authPref?.appticsUserId,
                    exceptionPayload = buildExceptionPayload(anrStatsBody, deviceInfoOnAuth),
                    zsoId = getZsoId(),
                    projectId = getProjectId(),
                    appticsFrameworkId = deviceInfoOnAuth.appticsFrameworkId,
                    appticsAppVersionId = deviceInfoOnAuth.appticsAppVersionId,
                    retryCount = anrStats?.retryCount,
                    firstAttemptTimestamp = anrStats?.firstAttemptTimestamp,
                    lastAttemptTimestamp = anrStats?.lastAttemptTimestamp
                )

                val response = appticsNetworkCall.callWith(
                    request = anrApiCall
                )
                updatePreviousSyncANRStatsTimestampToDatabase(processRow, currentExContext)
                response
            }
        }
    }

    override fun recordANR(anrStatsJSONObject: JSONObject, timestamp: Long) {
        // Fire-and-forget: returns at once, and the insert and upload run later on a new IO scope.
        CoroutineScope(Dispatchers.IO).launch {
            anrMutex.withLock {
                // add to DB
                val anrStats = addANR(anrStatsJSONObject, timestamp)

                if (anrStats != null) {
                    // Send to API
                    val anrStatsBodyOnline = JSONArray().put(JSONObject(anrStats.anrJson))
                    val processRow = arrayListOf(anrStats.rowId)
                    val appticsResponse = sendANR(anrStatsBodyOnline, anrStats.deviceRowId, anrStats.userRowId, processRow)
                    // On a failed upload the row stays in the database with its counter raised,
                    // and work is scheduled through AppticsModule.
                    if (!appticsResponse.isSuccess) {
                        AppticsModule.scheduleWork()
                        DebugLogger.debug("AppticsCrashTracker - ANR API has failed. Initialized scheduler.")
                    }
                    // Update DB with response
                    updateANRResponseWithDB(appticsResponse, processRow)
                }
            }
        }
    }

    override suspend fun syncANR() {
        // Returns without syncing when a recording or another sync holds the mutex.
        if (anrMutex.isLocked) return

        anrMutex.withLock {
            val anrGroups: List<ANRGroups>? = appticsDB.safeDbCall { it.getANRDao().getANRGroups() }
            if (anrGroups.isNullOrEmpty()) return
            // Cutoff seven days before now, passed to deleteOldANR.
            val calendar = Calendar.getInstance().apply { add(Calendar.DATE, -7) }

            // Pruning runs after the groups were read, so a group can end up with no rows; the
            // empty-array branch below handles that.
            appticsDB.safeDbCall {
                it.getANRDao().apply {
                    deleteANRWithSyncFailedThreshold(syncFailedThreshold)
                    deleteOldANR(calendar.timeInMillis)
                    deleteAttemptsExceed()
                }
            }

            anrGroups.forEach { group ->
                val anrStatsOffline = JSONArray()
                val processRow = ArrayList<Int>()

                // Pages through a group one row at a time. The first call passes rowId 0 and the
                // group's firstAttemptTimestamp; each later call passes the last row's id and
                // firstAttemptTimestamp. The loop ends when the DAO returns null. For example,
                // rows 5 and 9 give the payload [5, 9] and processRow [5, 9].
                var anrToUpload = appticsDB.safeDbCall {
                    it.getANRDao().getANR(
                        group.deviceRowId,
                        group.userRowId,
                        0,
                        group.firstAttemptTimestamp
                    )
                }

                while (anrToUpload != null) {
                    val currentAnr = anrToUpload
                    anrStatsOffline.put(JSONObject(currentAnr.anrJson))
                    processRow.add(currentAnr.rowId)

                    anrToUpload = appticsDB.safeDbCall {
                        it.getANRDao().getANR(
                            group.deviceRowId,
                            group.userRowId,
                            currentAnr.rowId,
                            currentAnr.firstAttemptTimestamp
                        )
                    }
                }

                if (anrStatsOffline.length() > 0) {
                    val appticsResponse = sendANR(
                        anrStatsBody = anrStatsOffline,
                        deviceRow = group.deviceRowId,
                        userRow = group.userRowId,
                        processRow = processRow
                    )
                    // On a throttling response the attempts are reset and the whole sync stops, so
                    // the remaining groups stay unsent in the database. Any other response updates
                    // the rows normally.
                    if (appticsResponse.statusCode != AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                        updateANRResponseWithDB(appticsResponse, processRow)
                    } else {
                        resetAttemptsANR(processRow)
                        return
                    }
                } else {
                    DebugLogger.debug("AppticsCrashTracker - ANR Stats Array is Empty.")
                }
            }
        }
    }

    /**
     * Passes the shared previousSyncANRStatsTimestamp, the value captured from the first row of
     * the most recent send, to the DAO's resetAttempt for these rows.
     */
    private suspend fun resetAttemptsANR(processRowId: ArrayList<Int>) {
        appticsDB.safeDbCall {
            it.getANRDao().apply {
                resetAttempt(processRowId, getPreviousSyncANRStatsTimestamp())
                DebugLogger.debug("AppticsCrashTracker - Reset attempts for rows: $processRowId")
            }
        }
    }
}
