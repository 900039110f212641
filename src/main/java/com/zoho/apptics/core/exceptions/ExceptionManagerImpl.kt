/*
 * Records crashes and non-fatal errors in the local database and later uploads them in
 * size-limited batches, one group per device and user pair. Crashes enter through recordCrash or
 * addCrash, which store a row and may send it at once. Non-fatals enter through addNonFatal, which
 * inserts on a background coroutine and then rotates the session's rows. syncCrash and
 * syncNonFatal each run under their own mutex and share a 15-second spacing and a throttling block
 * kept in SharedPreferences. They rewrite older entries into the current format and post each
 * batch; before a send the retry counters are bumped, and the previous attempt time is kept in an
 * atomic field so a throttled batch can have its attempts reset.
 */
package com.zoho.apptics.core.exceptions

import android.content.Context
import android.content.SharedPreferences

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.atomic.AtomicLong

import kotlin.math.abs

import org.json.JSONArray
import org.json.JSONObject

/**
 * All collaborators are injected. workerDispatcher is a var, so the context used by addNonFatal,
 * syncCrash and syncNonFatal can be swapped; it defaults to Dispatchers.IO.
 */
internal class ExceptionManagerImpl(
    internal val context: Context,
    private val appticsDB: AppticsDBWrapper,
    internal val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState,
    private val preferences: SharedPreferences,
    var workerDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ExceptionManager {
    /**
     * Serializes the insert-then-rotate step of addNonFatal, so two concurrent non-fatals cannot
     * interleave between one insert and its rotation.
     */
    private val nonFatalMutex = Mutex()
    /**
     * Upper bound, in characters, on a batch's serialized JSON array; a batch stops growing before
     * it would pass this size.
     */
    private val maxCrashBodyLength = 500000
    internal val syncFailedThreshold = 3
    internal val maxNonFatalPerSession =  3
    /**
     * Hold the lastAttemptTimestamp of the first row seen by the latest retry update.
     * resetAttemptsCrashes and resetAttemptsNonFatals hand these values back to the DAO after a
     * throttled send.
     */
    private val previousSyncCrashTimestamp = AtomicLong(0)
    private val previousSyncNonFatalStatsTimestamp = AtomicLong(0)
    /**
     * These guard whole sync runs, while nonFatalMutex guards only inserts; crash and non-fatal
     * syncs can therefore run at the same time.
     */
    private val nonFatalSyncMutex = Mutex()
    private val crashSyncMutex = Mutex()

    internal fun getPreviousSyncCrashTimestamp(): Long = previousSyncCrashTimestamp.get()

    internal fun getPreviousSyncNonFatalStatsTimestamp(): Long = previousSyncNonFatalStatsTimestamp.get()

    /**
     * Returns the inserted row with its rowId set, or null when the crash is gated off, no device
     * info can be found, or the insert yields no row id.
     */
    internal suspend fun addCrash(statJson: JSONObject, forceAnonymous: Boolean = false): CrashStats? = withContext(Dispatchers.IO) {
        // The last crash JSON is saved before any gate, so getLastCrashInfo reflects it even when
        // tracking is off.
        setLastCrashInfo(statJson.toString())
        // forceAnonymous overrides only the device-level crash tracking setting. An archived
        // version or disabled error tracking still drops the crash.
        if ((!appticsDeviceTrackingState.isCrashTrackingEnabled() && !forceAnonymous) || AppticsModule.isCurrentVersionArchived || !AppticsModule.errorTrackingStatus) {
            DebugLogger.debug("AppticsCrashTracker - The Crash Tracker has been disabled or app version was archived.")
            DebugLogger.debug("AppticsCrashTracker - Apptics Crash Tracker: ${appticsDeviceTrackingState.isCrashTrackingEnabled()}, Version Archived: ${AppticsModule.isCurrentVersionArchived}, Error Tracking Status: ${AppticsModule.errorTrackingStatus}")
            setLastCrashTracked(false)
            return@withContext null
        }

        setLastCrashTracked(true)

        val currentDevice: AppticsDeviceInfo
        var currentDeviceRowId= appticsDeviceManager.getCurrentDeviceRowId()
        // -1 means no cached device row. The device info is read; if it is missing, the manager is
        // initialized once and read again, and a second null aborts the crash.
        if (currentDeviceRowId == -1) {
            currentDevice = appticsDeviceManager.getCurrentDeviceInfo() ?: run {
                appticsDeviceManager.init()
                appticsDeviceManager.getCurrentDeviceInfo() ?: run{
                    return@withContext null
                }
            }
            currentDeviceRowId = currentDevice.rowId

        }
        var currentUserRowId= appticsUserManager.currentUserRowId.get()

        // When no user row is cached, the current user is looked up. If that also fails, the row
        // id stays -1.
        if (currentUserRowId == -1) {
            val currUsr: AppticsUserInfo? = appticsUserManager.getCurrentUser()
            if (currUsr != null) {
                currentUserRowId = currUsr.rowId
            }
        }

        // Tracking states 4 and 6 store the crash with user row -1, the same value that
        // forceAnonymous applies below.
        currentUserRowId =
            when (appticsDeviceTrackingState.getCurrentTrackingState()) {
                4, 6 -> {
                    -1
                }

                else -> currentUserRowId
            }

        if (forceAnonymous) {
            currentUserRowId = -1
        }

        val crashStat = CrashStats(
            deviceRowId = currentDeviceRowId,
            userRowId = currentUserRowId
        )

        crashStat.crashJson = statJson.toString()
        crashStat.sessionStartTime = AppticsModule.sessionStartTime

        DebugLogger.debug("AppticsCrashTracker - CrashStats: ${crashStat.crashJson}")
        // A null result from safeDbCall is treated as a failed insert, and the method returns
        // null.
        val crashRowId = appticsDB.safeDbCall { insertCrashStats(crashStat) }

        return@withContext if(crashRowId != null) {
            DebugLogger.debug("AppticsCrashTracker - The crash stats have been inserted into the database. Row ID: $crashRowId")
            // The row id is copied onto the object so that recordCrash can send and update exactly
            // this row.
            crashStat.rowId = crashRowId
            crashStat
        } else {
            null
        }
    }

    /**
     * Wraps the exceptions with the device meta JSON as {"meta": ..., "exceptiondetails": [...]}
     * and passes that text through context.gzippedString.
     */
    internal fun buildExceptionPayloadString(exceptionsJsonArr: JSONArray, deviceInfo:AppticsDeviceInfo) : String {
        return context.gzippedString(buildPayload(exceptionsJsonArr, deviceInfo))
    }

    private fun buildPayload(exceptionsJsonArr: JSONArray,deviceInfo:AppticsDeviceInfo): String {
        val payload = JSONObject()
        payload.put("meta",deviceInfo.asMetaJson())
        payload.put("exceptiondetails", exceptionsJsonArr)
        return payload.toString()
    }

    /**
     * As a side effect, bumps the retry counters of every given row and reports the first row's
     * counters. ANR, or any other type, returns null without touching the database.
     */
    internal suspend fun getRetryInfo(exceptionType: ExceptionType, rowIds: ArrayList<Int>): RetryInfo? =
        when (exceptionType) {
            ExceptionType.CRASH -> {
                val crashInfo = updateAndGetCrashStatsData(rowIds)
                RetryInfo(
                    retryCount = crashInfo?.retryCount,
                    firstAttemptTimestamp = crashInfo?.firstAttemptTimestamp,
                    lastAttemptTimestamp = crashInfo?.lastAttemptTimestamp
                )
            }
            ExceptionType.NONFATAL -> {
                val nonFatalInfo = updateAndGetNonFatalStatsData(rowIds)
                RetryInfo(
                    retryCount = nonFatalInfo?.retryCount,
                    firstAttemptTimestamp = nonFatalInfo?.firstAttemptTimestamp,
                    lastAttemptTimestamp = nonFatalInfo?.lastAttemptTimestamp
                )
            }
            else -> null
        }

    // Converts entries stored with the older key names into the current exception format.
    private fun refactorLegacyCrashJSON(crashBodyArray:JSONArray):JSONArray{
        // Entries that already carry errortype are kept as they are; the others are rewritten in
        // place. For example, {crash:"x", happendat:5, batteryin:40} becomes {message:"x",
        // listofhappenedtime:5, errortype:"native", batterystatus:40, happenedcount:1,
        // happenedat:5}.
        val refactoredCrashBody = JSONArray()
        for (i in 0..<crashBodyArray.length()){
            if(crashBodyArray.optJSONObject(i).has("errortype")){
                refactoredCrashBody.put(crashBodyArray.optJSONObject(i))
            }else{
                val crashBody = crashBodyArray.getJSONObject(i)
                // In the react-native branch, reactnativemessage becomes message, errortype is set
                // to reactnative, and numberofoccurance is removed.
                if(crashBody.has("reactnativemessage")){
                    replaceKey(crashBody,"reactnativemessage", "message")
                    crashBody.put("errortype", "reactnative")
                    crashBody.remove("numberofoccurance")
                }else{
                    replaceKey(crashBody, "crash", "message")
                    replaceKey(crashBody, "nonfatal", "message")
                    crashBody.remove("networkbandwidth")
                    // Read before happendat is renamed further down, so listofhappenedtime
                    // receives the raw happendat value.
                    crashBody.put("listofhappenedtime",crashBody.get("happendat"))
                    crashBody.put("errortype","native")
                    replaceKey(crashBody, "batteryin","batterystatus")
                }
                // Both legacy branches end the same way: happenedcount is 1 and happendat is
                // renamed to happenedat.
                crashBody.put("happenedcount",1)
                replaceKey(crashBody, "happendat", "happenedat")
                refactoredCrashBody.put(crashBody)
            }

        }
        return refactoredCrashBody
    }

    /**
     * opt returns null for a missing key, which makes the rename a no-op. Otherwise the value
     * moves to newKey and overwrites any value already stored there.
     */
    private fun replaceKey(crashBody: JSONObject, oldKey: String, newKey: String) {
        val value: Any? = crashBody.opt(oldKey)
        if (value != null) {
            crashBody.remove(oldKey)
            crashBody.put(newKey, value)
        }
    }

    /**
     * Hands the DAO the lastAttemptTimestamp captured when retry counters were last bumped; it is
     * called after a throttled crash send.
     */
    internal suspend fun resetAttemptsCrashes(rowIds: ArrayList<Int>) {
        appticsDB.safeDbCall { crashDao.resetAttempt(rowIds, getPreviousSyncCrashTimestamp()) }
    }

    internal suspend fun resetAttemptsNonFatals(rowIds: ArrayList<Int>) {
        appticsDB.safeDbCall { nonFatalDao.resetAttempt(rowIds, getPreviousSyncNonFatalStatsTimestamp()) }
    }

    /**
     * Runs the database's rotation for the given session id on Dispatchers.IO and passes this
     * manager to it.
     */
    private suspend fun rotateNonFatals(sessionId: Long) {
        DebugLogger.debug("AppticsCrashTracker - Rotate non fatals.")
        withContext(Dispatchers.IO) {
            appticsDB.safeDbCall { rotateNonFatals(sessionId, this@ExceptionManagerImpl) }
        }
    }

    internal suspend fun sendExceptions(exceptionType:ExceptionType,rowIds:ArrayList<Int>,deviceRowId:Int,userRowId:Int,exceptionArr:JSONArray,isManualSync : Boolean = false):AppticsResponse = withContext(Dispatchers.IO) {
        // sendExceptionsRequest takes the retry info (getRetryInfo) inside the request.
        sendExceptionsRequest(isManualSync, deviceRowId, userRowId, exceptionType, rowIds, exceptionArr)
    }

    /**
     * Loads the device and user groups, applies the spacing and throttle checks, purges old rows,
     * then builds and sends one batch per group until one send is throttled.
     */
    private suspend fun syncCrashesByBatches() {
        val crashGroups = appticsDB.safeDbCall { loadCrashGroups(it) }

        // Syncs are spaced at least 15 seconds apart, and a minute apart after a throttling response.
        val lastSyncTimestamp = preferences.getLong("lastExceptionsSyncedTime", 0)
        val syncDiffTimestamp = getCurrentTime() - lastSyncTimestamp
        // abs keeps a clock that moved backwards inside the window too. For example, a last sync
        // 9,000 ms ago gives 9000 and returns. A missing preference (0) gives the full current
        // time and passes, and a difference of exactly 0 falls outside 1..15000 and also passes.
        if (abs(syncDiffTimestamp) in 1..15000L) {
            DebugLogger.debug("Crashes cannot be flushed within 15seconds interval.")
            return
        }
        if (preferences.getBoolean("isExceptionSyncBlocked", false) && abs(syncDiffTimestamp) < 60000L) {
            DebugLogger.debug("Crashes cannot be synced at this moment, Throttling Error")
            return
        }

        // This is checked only after the spacing checks, so a null load simply ends the run.
        crashGroups ?: return

        // Rows older than seven days are purged before batching, and only when some groups exist.
        if (crashGroups.isNotEmpty()) {
            val crashDeletionDate = Calendar.getInstance()
            crashDeletionDate.add(Calendar.DATE, -7)
            appticsDB.safeDbCall { removeOutdatedCrashes(it, crashDeletionDate) }
        }
        for (group in crashGroups) {
            val batch = JSONArray()
            val crashRowIds = arrayListOf<Int>()
            var nextCrash: CrashStats? = appticsDB.safeDbCall { loadFirstCrashInGroup(it, group) }
            var batchSize = 0

            // For example, with 490,000 characters already batched, a 15,000-character crash gives
            // 505,000 and ends the batch; that crash waits for a later sync.
            while (nextCrash != null && batchSize < maxCrashBodyLength) {
                if (batchSize + nextCrash!!.crashJson.length > maxCrashBodyLength) {
                    DebugLogger.debug(
                        "AppticsCrashTracker - The crash body length has exceeded ${batchSize + nextCrash!!.crashJson.length}."
                    )
                    break
                }
                batch.put(JSONObject(nextCrash!!.crashJson))
                crashRowIds.add(nextCrash!!.rowId)
                // The size is recomputed from the serialized array, so commas and brackets count
                // toward the limit.
                batchSize = batch.toString().length
                // Asks the DAO for the crash that follows the current one in this group, passing
                // its row id and first-attempt timestamp. A null result ends the batch.
                nextCrash = appticsDB.safeDbCall { crashDao.getCrash(group.deviceRowId, group.userRowId, nextCrash!!.rowId, nextCrash!!.firstAttemptTimestamp) }
            }

            // An empty batch, from a null first row or a first row too large to fit, is skipped,
            // and the next group is tried.
            if (batch.length() <= 0) {
                DebugLogger.debug("AppticsCrashTracker - Crash Stats Array is Empty.")
                continue
            }
            val deviceRowId =  group.deviceRowId
            val userRowId =  group.userRowId

            // The rows in the batch are rewritten to the current format before the send.
            val refactoredBatch = refactorLegacyCrashJSON(batch)
            val response = sendExceptions(ExceptionType.CRASH, crashRowIds,deviceRowId, userRowId,  refactoredBatch, false)
            // An unknown-host result leaves the last sync time unchanged, so a failed lookup does
            // not start the 15-second spacing.
            if(response.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST){
                preferences.edit().putLong("lastExceptionsSyncedTime", getCurrentTime()).apply()
            }
            // Throttling blocks exception sync for a minute, resets the attempt data of this
            // batch's rows and abandons the remaining groups.
            if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                preferences.edit().putBoolean("isExceptionSyncBlocked", true).apply()
                resetAttemptsCrashes(crashRowIds)
                return
            }
            // Any other result clears the block and lets the database helper update the rows from
            // the response.
            preferences.edit().putBoolean("isExceptionSyncBlocked", false).apply()
            updateCrashWithResponse(response, crashRowIds)
        }
    }

    /**
     * Same batching as syncCrashesByBatches, but over non-fatal rows, and the spacing checks run
     * before the groups are loaded. Both use the same preference keys, so a recent crash sync also
     * holds back non-fatal sync.
     */
    private suspend fun syncNonFatalByBatches() {

        val syncDiffTimestamp = getCurrentTime() - preferences.getLong("lastExceptionsSyncedTime", 0)
        if (abs(syncDiffTimestamp) in 1..15000L) return
        if (preferences.getBoolean("isExceptionSyncBlocked",false) && abs(syncDiffTimestamp) <60000L) return

        val nonFatalGroups = appticsDB.safeDbCall { loadNonFatalGroups(it) }
        nonFatalGroups?: return
        if (nonFatalGroups.isNotEmpty()) {
            val crashDeletionDate = Calendar.getInstance()
            crashDeletionDate.add(Calendar.DATE, -7)
            appticsDB.safeDbCall { removeOutdatedNonFatals(it, this@ExceptionManagerImpl, crashDeletionDate) }
        }
        for (group in nonFatalGroups) {

            val batch = JSONArray()
            val nonFatalRowIds = arrayListOf<Int>()
            var nextNonFatal: NonFatalStats? = appticsDB.safeDbCall { loadFirstNonFatalInGroup(it, group) }
            var batchSize = 0

            while (nextNonFatal != null && batchSize < maxCrashBodyLength) {

                if (batchSize + nextNonFatal!!.nonFatalJson.length > maxCrashBodyLength) {
                    DebugLogger.debug("AppticsCrashTracker - The crash body length has exceeded ${batchSize + nextNonFatal!!.nonFatalJson.length}.")
                    break
                }
                batch.put(JSONObject(nextNonFatal!!.nonFatalJson))
                nonFatalRowIds.add(nextNonFatal!!.rowId)
                batchSize = batch.toString().length
                // Null from the DAO ends this group's batch, as in the crash loop.
                nextNonFatal = appticsDB.safeDbCall { nonFatalDao.getNonFatal(group.deviceRowId, group.userRowId, nextNonFatal!!.rowId, nextNonFatal!!.firstAttemptTimestamp) }
            }

            if (batch.length() > 0) {
                val deviceRowId = group.deviceRowId
                val userRowId = group.userRowId

                val refactoredBatch = refactorLegacyCrashJSON(batch)
                val response = sendExceptions(ExceptionType.NONFATAL,nonFatalRowIds,deviceRowId,userRowId,refactoredBatch, false)
                if(response.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST){
                    preferences.edit().putLong("lastExceptionsSyncedTime", getCurrentTime()).apply()
                }

                // On throttling, the rest of the groups are left for a later run after the attempt
                // data is reset.
                if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                    preferences.edit().putBoolean("isExceptionSyncBlocked", true).apply()
                    resetAttemptsNonFatals(nonFatalRowIds)
                    return
                }

                preferences.edit().putBoolean("isExceptionSyncBlocked", false).apply()
                updateNonFatalWithResponse(response, nonFatalRowIds)
            } else {
                DebugLogger.debug("AppticsCrashTracker - Non fatal Stats Array is Empty.")
            }
        }
    }

    /**
     * Reads the rows and records the first row's lastAttemptTimestamp before any change, then
     * increments retryCount. A row at 0 becomes 1 and gets firstAttemptTimestamp set to now; a row
     * at 2 becomes 3 and keeps its first attempt time. The updated first row is returned for
     * RetryInfo.
     */
    private suspend fun updateAndGetCrashStatsData(rowIds: ArrayList<Int>): CrashStats? {
        val crashes = appticsDB.safeDbCall { getCrashesByRowIds(rowIds) }
        if (crashes.isNullOrEmpty()) {
            DebugLogger.debug("Engagement with rowId $rowIds not found.")
            return null
        }
        val currentTimeStamp = getCurrentTime()
        updatePreviousSyncCrashTimestamp(crashes.first().lastAttemptTimestamp)
        for (crash in crashes){
            if (crash.retryCount == 0) {
                crash.retryCount = 1
                crash.firstAttemptTimestamp = currentTimeStamp
            } else {
                crash.retryCount = crash.retryCount + 1
            }
        }
        appticsDB.safeDbCall { updateAllCrashStats(it, crashes) }
        return crashes.first()
    }

    /**
     * Non-fatal counterpart of updateAndGetCrashStatsData, with the same counting rules; the
     * previous timestamp is kept in previousSyncNonFatalStatsTimestamp.
     */
    private suspend fun updateAndGetNonFatalStatsData(rowIds: ArrayList<Int>): NonFatalStats? {
        val nonFatals = appticsDB.safeDbCall { getNonFatalsByRowIds(rowIds) }
        if (nonFatals.isNullOrEmpty()) {
            DebugLogger.debug("Non fatal with rowId $rowIds not found.")
            return null
        }
        val currentTimeStamp = getCurrentTime()
        updatePreviousSyncNonFatalStatsTimestamp(nonFatals.first().lastAttemptTimestamp)
        for (nonFatal in nonFatals){
            if (nonFatal.retryCount == 0) {
                nonFatal.retryCount = 1
                nonFatal.firstAttemptTimestamp = currentTimeStamp
            } else {
                nonFatal.retryCount = nonFatal.retryCount + 1
            }
        }
        appticsDB.safeDbCall { updateNonFatals(nonFatals) }
        return nonFatals.first()
    }

    /**
     * Delegates to the database helper of the same name; both the batch sync and recordCrash call
     * it after each send.
     */
    internal suspend fun updateCrashWithResponse(response: AppticsResponse, rowIds: ArrayList<Int>) {
        appticsDB.safeDbCall { updateCrashWithResponse(response, rowIds, this@ExceptionManagerImpl) }
    }

    private suspend fun updateNonFatalWithResponse(response: AppticsResponse, rowIds: ArrayList<Int>) {
        appticsDB.safeDbCall { updateNonFatalWithResponse(response, rowIds, this@ExceptionManagerImpl) }
    }

    private fun updatePreviousSyncCrashTimestamp(timestamp: Long) {
        previousSyncCrashTimestamp.set(timestamp)
    }

    private fun updatePreviousSyncNonFatalStatsTimestamp(timestamp: Long) {
        previousSyncNonFatalStatsTimestamp.set(timestamp)
    }

    /**
     * Passes the unsent rows, the given timestamp and the exception type straight to the database
     * helper.
     */
    internal suspend fun updatePreviousTimestampToDatabase(
        unsentRowIds: ArrayList<Int>,
        previousSyncTimestamp: Long,
        exceptionType: ExceptionType
    ) {
        appticsDB.safeDbCall { updatePreviousTimestampToDatabase(exceptionType, unsentRowIds, previousSyncTimestamp) }
    }

    /**
     * The gate checks run on the caller's thread. The insert runs in a new coroutine on
     * workerDispatcher that the caller never waits for, so early returns inside it are only
     * logged.
     */
    override fun addNonFatal(statJson: JSONObject) {
        val sessionStartTime = AppticsModule.sessionStartTime
        // A session start time of 0 is rejected; the same value also becomes the sessionId used
        // for rotation.
        if (sessionStartTime == 0L) {
            DebugLogger.debug("AppticsCrashTracker - Session start time is 0, cannot add non-fatal stats.")
            return
        }
        if (!appticsDeviceTrackingState.isCrashTrackingEnabled() || AppticsModule.isCurrentVersionArchived || !AppticsModule.errorTrackingStatus) {
            DebugLogger.debug("AppticsCrashTracker - The Crash Tracker has been disabled, the app version has been archived, or the Crash Tracker module was not added.")
            DebugLogger.debug("AppticsCrashTracker - Apptics Crash Tracker: ${appticsDeviceTrackingState.isCrashTrackingEnabled()}, Version Archived: ${AppticsModule.isCurrentVersionArchived}, Error Tracking Status: ${AppticsModule.errorTrackingStatus}")
            return
        }
        CoroutineScope(workerDispatcher).launch {

            // Here the org tracking check runs inside the coroutine, while recordCrash checks it
            // before doing any work.
            if(!appticsUserManager.getOrgTrackingStatus()){
                DebugLogger.debug("Nonfatal tracking for the current customer ID is turned off in the Apptics Console.")
                return@launch
            }

            nonFatalMutex.withLock {
                val deviceRowId: Int
                var currentDeviceRowId= appticsDeviceManager.getCurrentDeviceRowId()
                // Unlike addCrash, the device manager is not initialized here; missing device info
                // drops the non-fatal.
                if (currentDeviceRowId == -1) {
                    val currentDevice = appticsDeviceManager.getCurrentDeviceInfo()
                        ?: run {
                            DebugLogger.debug("AppticsCrashTracker - Device Info is null.")
                            return@launch
                        }
                    deviceRowId = currentDevice.rowId

                } else {
                    deviceRowId = currentDeviceRowId
                }
                val userRowId= appticsUserManager.currentUserRowId.get()

                var updatedUserRowId = userRowId
                // As in addCrash, tracking states 4 and 6 store the row with user row -1.
                when (appticsDeviceTrackingState.getCurrentTrackingState()) {
                    4, 6 -> {
                        updatedUserRowId = -1
                    }
                    else -> {}
                }

                val nonFatalStats = NonFatalStats(
                    deviceRowId = deviceRowId,
                    userRowId = updatedUserRowId,
                    sessionId = sessionStartTime
                )
                nonFatalStats.nonFatalJson = statJson.toString()
                nonFatalStats.sessionStartTime = sessionStartTime
                DebugLogger.debug("AppticsCrashTracker - Non Fatal Stats: ${nonFatalStats.nonFatalJson}")
                // Rotation for the session runs after the insert, inside the same lock, whether or
                // not the insert returned a row id.
                appticsDB.safeDbCall { insertNonFatalStats(nonFatalStats) }
                rotateNonFatals(sessionStartTime)
            }
        }
    }

    override fun getLastCrashInfo(): String? {
        return preferences.getString("lastCrashInfo", null)
    }

    override suspend fun isExceptionDataAvailable(): Boolean {
        // Sum of crash rows and non-fatal groups. A failed database call counts as 0 and reports
        // no data.
        val crashAndNonFatals = appticsDB.safeDbCall { countCrashes() + nonFatalDao.getNonFatalGroups().size } ?:0
        return crashAndNonFatals > 0
    }

    override fun isLastCrashTracked(): Boolean {
        return preferences.getBoolean("isLastCrashTracked",false)
    }

    /**
     * Stores the crash and, unless consent changed, sends that one row right away as a manual
     * sync. This send skips the spacing, the throttle block and the batching that syncCrash uses.
     */
    override suspend fun recordCrash(statJson: JSONObject, isForAnon: Boolean, isOrgAnon: Boolean, isConsentChanged: Boolean) {
        if(!appticsUserManager.getOrgTrackingStatus()){
            DebugLogger.debug("Crash tracking for the current customer ID is turned off in the Apptics Console.")
            return
        }
        withContext(Dispatchers.IO) {
            val crashStats = addCrash(statJson, isForAnon || isOrgAnon) ?: return@withContext
            // With consent changed, the crash is only kept in the database and is left for a later
            // batch sync.
            if (isConsentChanged) {
                return@withContext
            }
            val rowIds = arrayListOf(crashStats.rowId)
            // The single stored JSON goes through the same legacy rewrite as batched rows before
            // it is sent.
            val response = sendExceptions(ExceptionType.CRASH, rowIds, crashStats.deviceRowId, crashStats.userRowId, refactorLegacyCrashJSON(JSONArray().put(JSONObject(crashStats.crashJson))), true)
            updateCrashWithResponse(response, rowIds)
        }
    }

    override fun setLastCrashInfo(crashJson: String) {
        DebugLogger.debug("AppticsCrashTracker - Last crash has been stored.")
        // commit writes synchronously before returning, unlike the apply calls used for the sync
        // bookkeeping.
        preferences.edit().putString("lastCrashInfo", crashJson.toString()).commit()
    }


    override fun setLastCrashTracked(isCrashTracked: Boolean) {
        preferences.edit().putBoolean("isLastCrashTracked", isCrashTracked).commit()
    }


    /**
     * Runs on workerDispatcher and syncs nothing when error tracking is off. A call that finds the
     * crash mutex held returns at once instead of waiting for the running sync.
     */
    override suspend fun syncCrash() {
        withContext(workerDispatcher) {
            if (!AppticsModule.errorTrackingStatus) {
                DebugLogger.debug("AppticsCrashTracker - The pricing tag is: ${AppticsModule.errorTrackingStatus}.")
                return@withContext
            }
            if (crashSyncMutex.isLocked) {
                DebugLogger.debug("AppticsCrashTracker - The crash sync mutex was locked.")
                return@withContext
            }
            crashSyncMutex.withLock {
                syncCrashesByBatches()
            }
        }
    }

    /**
     * Same guard pattern as syncCrash, using the non-fatal sync mutex.
     */
    override suspend fun syncNonFatal() {
        withContext(workerDispatcher) {
            if (!AppticsModule.errorTrackingStatus) {
                DebugLogger.debug("AppticsCrashTracker - The pricing tag is: ${AppticsModule.errorTrackingStatus}.")
                return@withContext
            }
            if (nonFatalSyncMutex.isLocked) {
                DebugLogger.debug("AppticsCrashTracker - The non fatal sync mutex was locked.")
                return@withContext
            }
            nonFatalSyncMutex.withLock {

                syncNonFatalByBatches()
            }

        }
    }

    /**
     * value is the text form of each type; getRetryInfo handles only CRASH and NONFATAL.
     */
    enum class ExceptionType(val value:String){
        CRASH("fatal"),
        NONFATAL("nonfatal"),
        ANR("anr")
    }
}
