/*
 * Buffers engagement records in memory, checks custom event properties, stores buffered records in
 * the database as grouped JSON and uploads the stored rows. processEngagement appends to the list
 * under the lock mutex; once the summed sizes reach 10000, formatAsJSON groups the records by type
 * and insertInDb stores the result. processInMemEngagements and the user-change listener do the
 * same write on demand. flush and syncEngagements then send stored rows through the auth protocol
 * and record each response. Two SharedPreferences keys, the last sync time and a throttle flag,
 * limit how often flush goes ahead.
 */
package com.zoho.apptics.core.engage

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.user.AppticsUserChangeListener
import com.zoho.apptics.core.user.AppticsUserManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import kotlin.math.abs

/**
 * workerDispatcher runs buffered additions, database inserts and the sync loop; it is a var, so it
 * can be replaced after construction.
 */
internal class AppticsEngagementManagerImpl(
    internal val context: Context,
    internal val appticsDb: AppticsDBWrapper,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    internal val appticsDeviceManager: AppticsDeviceManager,
    internal val appticsUserManager: AppticsUserManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState,
    private val preferences: SharedPreferences,
    var workerDispatcher: CoroutineDispatcher = Dispatchers.IO
) : EngagementManager {

    /**
     * Compared with the running total of engagement.size() after each addition, so the buffer is
     * written once the total reaches or passes 10000, not only when it goes above it.
     */
    private val engagementSizeThreshold = 10000
    /**
     * Changed inside lock in processEngagement and both flush paths, and emptied only through
     * cleanInMem together with inMemSize.
     */
    private val engagements = arrayListOf<AppticsEngagement>()
    /**
     * Running total of size() over the buffered engagements; it must be reset whenever the list is
     * cleared, or the threshold check drifts.
     */
    private val inMemSize = AtomicInteger(0)
    /**
     * Passed with a seven-day cutoff to deleteStaleEngagements at the start of every sync.
     */
    private val maxEngagementFailureThreshold: Int = 3
    /**
     * Upper bound on uploads in one syncEngagements call, counted by i in the loop.
     */
    private val maxEngagementCallsPerSync: Int = 3

    /**
     * A letter followed by up to 49 letters, digits or underscores, so keys are 1 to 50
     * characters; "screen_2" matches, while "2ndScreen" and "my-key" do not.
     */
    private val keyRegex: String = "^[a-zA-Z][a-zA-Z0-9_]{0,49}$"

    /**
     * Codes reported in the "code" array of segregateCustomEventProperty: 101 for a serialized
     * object over 7666 characters, 102 for more than 25 keys, 103 for a key failing keyRegex, 104
     * for a value over 250 characters.
     */
    private val sizeExceed = 101
    private val more25Key = 102
    private val keyRegexFailure = 103
    private val valueRegexFailure = 104

    /**
     * Set from the fetched row's lastAttemptTimestamp in updateAndGetEngagementData and read back
     * by resetAttempt, so resetAttempt sees the value from the most recent fetch.
     */
    internal val previousSyncTimestamp = AtomicLong(0)
    /**
     * lock guards the in-memory buffer and its size counter; syncMutex lets only one sync loop run
     * at a time.
     */
    private val lock = Mutex()
    private val syncMutex = Mutex()

    /**
     * Only the overload that takes a device id acts: it writes the current buffer to the database,
     * passing that id along, before records from the new user arrive.
     */
    init {
        appticsUserManager.setOnUserChangeListener(object : AppticsUserChangeListener {
            override suspend fun onUserChange() {
            }

            override suspend fun onUserChange(deviceId: Int) {
                DebugLogger.debug("User change detected, processing in-memory engagements.")
                processInMemEngagementsWithoutSession(deviceId)
            }
        })
    }

    private fun getPreviousSyncTimestamp(): Long = previousSyncTimestamp.get()

    /**
     * Returns the live buffer, not a copy, so changes made through it bypass inMemSize.
     */
    val inMemEngagements: ArrayList<AppticsEngagement> get() = engagements

    /**
     * The pattern is compiled again on each call.
     */
    private fun checkKeyRegex(key: String): Boolean {
        val pattern = Pattern.compile(keyRegex)
        val matcher = pattern.matcher(key)
        return matcher.matches()
    }

    private fun cleanInMem() {
        engagements.clear()
        inMemSize.set(0)
    }

    /**
     * Number is tested first; values such as JSONObject, JSONArray or JSONObject.NULL fall through
     * to OTHER.
     */
    private fun findDataType(value: Any): EventPropertyTypes {
        return when (value) {
            is Number -> EventPropertyTypes.NUMBER
            is Boolean -> EventPropertyTypes.BOOLEAN
            is String -> EventPropertyTypes.STRING
            else -> EventPropertyTypes.OTHER
        }
    }

    /**
     * Entries whose asJSON is null are skipped, and types outside the eight listed are dropped.
     * App update popups are nested inside an "appupdates" object rather than placed at the top
     * level. For example, two screens and one event give an object with a two-element screen array
     * and a one-element event array. The result is null when nothing remains.
     */
    private fun formatAsJSON(): JSONObject? {

        val events = JSONArray()
        val sessions = JSONArray()
        val screens = JSONArray()
        val apis = JSONArray()
        val updates = JSONArray()
        val rateUs = JSONArray()
        val crossPromo = JSONArray()
        val rc = JSONArray()
        for (engagement in engagements) {
            val engagementJSON = engagement.asJSON() ?: continue
            when (engagement.type()) {
                AppticsEngagementType.SCREEN -> screens.put(engagementJSON)
                AppticsEngagementType.SESSION -> sessions.put(engagementJSON)
                AppticsEngagementType.API -> apis.put(engagementJSON)
                AppticsEngagementType.EVENT -> events.put(engagementJSON)
                AppticsEngagementType.APP_UPDATES_POPUP -> updates.put(engagementJSON)
                AppticsEngagementType.RATE_US -> rateUs.put(engagementJSON)
                AppticsEngagementType.CROSS_PROMO -> crossPromo.put(engagementJSON)
                AppticsEngagementType.RC -> rc.put(engagementJSON)
                else -> {}
            }
        }

        // Only non-empty arrays are added, so absent types leave no empty keys in the payload.
        val engagementObject = JSONObject()
        if (sessions.length() > 0) engagementObject.put(
            AppticsEngagementType.SESSION.value,
            sessions
        )
        if (events.length() > 0) engagementObject.put(AppticsEngagementType.EVENT.value, events)
        if (screens.length() > 0) engagementObject.put(AppticsEngagementType.SCREEN.value, screens)
        if (apis.length() > 0) engagementObject.put(AppticsEngagementType.API.value, apis)
        if (updates.length() > 0){
            val appUpdatesObject=JSONObject()
            appUpdatesObject.put(AppticsEngagementType.APP_UPDATES_POPUP.value, updates)
            engagementObject.put("appupdates", appUpdatesObject)
        }
        if (rateUs.length() > 0) engagementObject.put(AppticsEngagementType.RATE_US.value, rateUs)
        if (crossPromo.length() > 0) engagementObject.put(AppticsEngagementType.CROSS_PROMO.value, crossPromo)
        if (rc.length() > 0) engagementObject.put(AppticsEngagementType.RC.value, rc)

        // A null result lets callers skip the insert, though they still clear the buffer
        // afterwards.
        return if (engagementObject.length() > 0) engagementObject else null
    }

    /**
     * Kotlin's toSet keeps first-seen order, so [103, 104, 103] becomes [103, 104].
     */
    private fun getUnique(array: ArrayList<Int>): JSONArray {

        val uniqueArray = JSONArray()

        for (element in array.toSet()) {
            uniqueArray.put(element)
        }

        return uniqueArray
    }

    /**
     * When org tracking is off, it returns without touching the buffer, and the callers clear it
     * anyway; when usage tracking is off, it clears the buffer itself. The tracking state is read
     * before switching to workerDispatcher and is passed with the payload to the three-argument
     * insertInDb.
     */
    private suspend fun insertInDb(payload: JSONObject, onlyWithThisDeviceId: Int? = null) {

        if (!appticsUserManager.getOrgTrackingStatus()) {
            DebugLogger.debug("Engagement tracking for the current customer ID is turned off in the Apptics Console.")
            return
        }

        val currentTrackingState = appticsDeviceTrackingState.getCurrentTrackingState()

        if (!appticsDeviceTrackingState.isUsageTrackingEnabled()) {
            cleanInMem()
            return
        }

        withContext(workerDispatcher) {
            insertInDb(onlyWithThisDeviceId, currentTrackingState, payload)
        }
    }

    /**
     * Returns true only when "apis" is a non-empty array whose first element has an "apiid" that
     * getLong can read; a missing or non-numeric value throws and gives false.
     */
    internal fun isLegacyApiTracking(payload: JSONObject): Boolean {

        if (payload.has("apis")) {
            val apis = payload.getJSONArray("apis")
            if (apis.length()==0) return false
            try {
                apis.getJSONObject(0).getLong("apiid")
                return true
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    private fun makeJSONArray(array: ArrayList<*>): JSONArray {
        val jsonArray = JSONArray()
        for (value in array) {
            jsonArray.put(value)
        }
        return jsonArray
    }

    /**
     * Same flow as processInMemEngagements, but passes the device id on to insertInDb. It returns
     * early with the buffer untouched when usage tracking is off, the version is archived or
     * engagement tracking is disabled.
     */
    private suspend fun processInMemEngagementsWithoutSession(onlyWithThisDeviceId: Int) {

        if(!appticsDeviceTrackingState.isUsageTrackingEnabled())return

        if (AppticsModule.isCurrentVersionArchived || !AppticsModule.engagementTrackingStatus) return
        lock.withLock {
            val total = formatAsJSON()
            if (total != null) {
                insertInDb(total, onlyWithThisDeviceId)
            }
            cleanInMem()
        }
    }

    /**
     * Only the first rate-us element is checked; if it carries "popupsource", the whole rate-us
     * array is removed before sending.
     */
    private fun removeOldRateUsFromPayload(payload: JSONObject) {
        if (payload.has(AppticsEngagementType.RATE_US.value)) {
            val rateUsArray = payload.getJSONArray(AppticsEngagementType.RATE_US.value)
            if (rateUsArray.length() > 0 && rateUsArray.getJSONObject(0).has("popupsource")) {
                payload.remove(AppticsEngagementType.RATE_US.value)
            }
        }
    }

    /**
     * Depends on updateAndGetEngagementData having run first for the current row, since it reuses
     * the timestamp stored there.
     */
    private suspend fun resetAttempt(engagementStatsRowId: Int) {
        DebugLogger.debug("Resetting attempt for engagement with rowId $engagementStatsRowId with previous sync timestamp ${getPreviousSyncTimestamp()}")
        safeDbCall(appticsDb) { engagementDao.resetAttempt(engagementStatsRowId, getPreviousSyncTimestamp()) }
    }

    /**
     * When offline, it returns a failure response without recording anything. Otherwise, any
     * exception, including a JSON parse error, or a null result becomes a failure response, which
     * is still passed to updateEngagementsWithResponse.
     */
    private suspend fun sendEngagements(
        engagementStatsRowId: Int,
        deviceRowId: Int, userRowId: Int, total: String
    ): AppticsResponse {
        if (!isConnected(context)) return AppticsResponse.apiFailureResponse()
        val appticsResponse: AppticsResponse = runCatching {
            val payload = JSONObject(total)
            removeOldRateUsFromPayload(payload)
            return@runCatching appticsAuthProtocol.makeNetworkRequestWithAuth(deviceRowId, userRowId) { network, token, deviceInfo, userInfo -> sendEngagement(payload, engagementStatsRowId, network, token, deviceInfo, userInfo) }
        }.getOrNull() ?: AppticsResponse.apiFailureResponse()
        updateEngagementsWithResponse(appticsResponse, engagementStatsRowId)

        return appticsResponse
    }

    /**
     * Cuts to 50 characters, the longest key keyRegex allows, so reported keys stay bounded.
     */
    private fun trimToLengthRestriction(value: String): String {
        if (value.length > 50) return value.substring(0, 50)
        return value
    }

    /**
     * The row's previous lastAttemptTimestamp is saved into previousSyncTimestamp before the retry
     * count changes. On the first attempt, retryCount goes from 0 to 1 and firstAttemptTimestamp
     * is set to now; on later attempts, such as 2 to 3, only the count grows. The updated row is
     * written back and returned, and null is returned if the row does not exist.
     */
    internal suspend fun updateAndGetEngagementData(engagementStatsRowId: Int): EngagementStats? {
        val engagement = safeDbCall(appticsDb) { getEngagementById(it, engagementStatsRowId) }
        if (engagement == null) {
            DebugLogger.debug("Engagement with rowId $engagementStatsRowId not found.")
            return null
        }
        updatePreviousSyncTimestamp(engagement.lastAttemptTimestamp)
        if (engagement.retryCount == 0) {
            engagement.retryCount += 1
            engagement.firstAttemptTimestamp = getCurrentTime()
        } else {
            engagement.retryCount += 1
        }
        safeDbCall(appticsDb) { updateEngagement(it, engagement) }
        val retryCount = engagement.retryCount
        val firstAttemptTimestamp = engagement.firstAttemptTimestamp
        val lastAttemptTimestamp = engagement.lastAttemptTimestamp
        DebugLogger.debug("Engagement with rowId $engagementStatsRowId updated with retry count $retryCount and timestamps. First Attempt: $firstAttemptTimestamp, Last Attempt: $lastAttemptTimestamp")
        return engagement
    }

    /**
     * The database helper decides what the response means for the row and receives this manager so
     * it can call back into it.
     */
    private suspend fun updateEngagementsWithResponse(
        response: AppticsResponse, engagementRowId: Int
    ) {
        safeDbCall(appticsDb) { handleEngagementResponse(it, response, engagementRowId, this@AppticsEngagementManagerImpl) }
    }

    internal suspend fun updatePreviousSyncEngagementStatsTimestampToDatabase(
        engagementRowId: Int, previousSyncTimestamp: Long
    ) {
        safeDbCall(appticsDb) { updatePreviousSyncTime(it, engagementRowId, previousSyncTimestamp) }
    }

    private fun updatePreviousSyncTimestamp(previousSyncTimestamp: Long) =
        this.previousSyncTimestamp.set(previousSyncTimestamp)

    /**
     * Uses the absolute gap, so a clock moved backwards still counts. Gaps of 1 to 15000 ms stop
     * the flush; with the throttle flag set, any gap under 60000 ms stops it. For example, a last
     * sync 10 s ago stops at the first check, 30 s ago with the flag set stops at the second, and
     * 90 s ago proceeds. The buffer is written to the database even when offline, but the upload
     * of a single row happens only when connected.
     */
    override suspend fun flush() {
        DebugLogger.debug("Flush Engagement Data")

        val diff = abs(preferences.getLong("lastEngagementSyncedTime", 0L) - getCurrentTime())

        if (diff in 1..15000) {
            DebugLogger.debug("Engagement data cannot be flushed within 15seconds interval.")
            return
        }

        if (preferences.getBoolean("isEngagementSyncBlocked", false) && diff < 60000) {
            DebugLogger.debug("Engagement data cannot be flushed at this moment, Throttling Error.")
            return
        }

        processInMemEngagements()
        if (!isConnected(context)) return

        syncEngagements(true)
    }

    /**
     * A failed database call counts as zero rows.
     */
    override suspend fun isEngagementDataAvailable(): Boolean {
        return (safeDbCall(appticsDb) { engagementDao.count() } ?: 0) > 0
    }

    /**
     * The tracking check runs synchronously, but the addition runs in a new coroutine, so the
     * order of additions follows the order in which the lock is acquired. When the version is
     * archived or tracking is disabled, the buffer is kept, so each later addition over the
     * threshold checks again.
     */
    override fun processEngagement(engagement: AppticsEngagement) {
        if(!appticsDeviceTrackingState.isUsageTrackingEnabled()){
            DebugLogger.debug("Usage tracking has been disabled, engagement will not be tracked.")
            return
        }
        CoroutineScope(workerDispatcher).launch {
            lock.withLock{
                engagements.add(engagement)

                //return if size is below threshold
                if (inMemSize.addAndGet(engagement.size()) < engagementSizeThreshold) return@launch

                //If version is archived or engagement tracking is disabled, not adding to db
                if (AppticsModule.isCurrentVersionArchived || !AppticsModule.engagementTrackingStatus) {
                    DebugLogger.debug("Engagement not added due to archived version or disabled status.")
                    return@launch
                }

                //format as json and insert to db and empty array
                val total = formatAsJSON()
                if (total != null) {
                    insertInDb(total)
                }
                cleanInMem()
            }
        }
    }

    /**
     * Writes whatever is buffered, even below the threshold, then clears the buffer inside the
     * same lock so no addition falls between the two steps.
     */
    override suspend fun processInMemEngagements() {

        if(!appticsDeviceTrackingState.isUsageTrackingEnabled())return

        if (AppticsModule.isCurrentVersionArchived || !AppticsModule.engagementTrackingStatus) return
        lock.withLock {
            val total = formatAsJSON()
            if (total != null) {
                insertInDb(total)
            }
            cleanInMem()
        }
    }

    /**
     * The size and key-count checks return at once with a single code. After that, every key is
     * checked and errors are collected. For example, {"1a": 5, "name": a 300-character string}
     * gives codes [103, 104], keys ["1a"] and valuekeys ["name"], with no data. Valid input
     * returns data, datatype and isvalid set to true.
     */
    override fun segregateCustomEventProperty(customProperties: JSONObject): JSONObject {

        val total = JSONObject()

        if (customProperties.toString().length > 7666){
            total.put("isvalid", false)
            val message = JSONObject()
            val array = JSONArray()
            array.put(sizeExceed)
            message.put("code", array)
            total.put("message", message)
            return total
        }
        if (customProperties.length()>25){
            total.put("isvalid", false)
            val message = JSONObject()
            val array = JSONArray()
            array.put(more25Key)
            message.put("code", array)
            total.put("message", message)
            return total
        }

        val data = JSONObject()
        val datatype = JSONObject()

        val codes = ArrayList<Int>()
        val valueKeys = ArrayList<String>()
        val keys = ArrayList<String>()

        val it = customProperties.keys()
        while (it.hasNext()) {
            val eachKey = it.next()
            val value = customProperties.get(eachKey)
            // A key failing the regex is never stored; it is reported trimmed, and for a string or
            // OTHER value over 250 characters it is also listed under valuekeys. Number and
            // Boolean values add only 103.
            if (!checkKeyRegex(eachKey)) {
                keys.add(trimToLengthRestriction(eachKey))
                val type = findDataType(value)
                if (type == EventPropertyTypes.STRING || type == EventPropertyTypes.OTHER) {
                    if (value.toString().length > 250) {
                        valueKeys.add(trimToLengthRestriction(eachKey))
                        codes.add(valueRegexFailure)
                    }
                }
                codes.add(keyRegexFailure)
                continue
            }
            val type = findDataType(value)
            // OTHER values such as nested objects or arrays are stored as their string form and
            // typed as STRING, unless that string is over 250 characters.
            if (type == EventPropertyTypes.OTHER) {
                if (value.toString().length > 250) {
                    valueKeys.add(eachKey)
                    codes.add(valueRegexFailure)
                    continue
                }
                data.put(eachKey, value.toString())
                datatype.put(eachKey, EventPropertyTypes.STRING.dataType)
            } else if (type == EventPropertyTypes.STRING && value.toString().length > 250) {
                codes.add(valueRegexFailure)
                valueKeys.add(eachKey)
            } else {
                data.put(eachKey, value)
                datatype.put(eachKey, type.dataType)
            }
        }

        // validity check
        if (codes.size != 0) {
            total.put("isvalid", false)
            val message = JSONObject()
            message.put("code", getUnique(codes))
            if (keys.size!=0) message.put("keys", makeJSONArray(keys))
            if (valueKeys.size!=0) message.put("valuekeys", makeJSONArray(valueKeys))
            total.put("message", message)
            return total
        }

        total.put("data", data)
        total.put("datatype", datatype)
        total.put("isvalid", true)

        return total
    }

    /**
     * A sync already running makes this call return at once rather than wait. Each run first
     * deletes stale rows using a date seven days back and the failure threshold.
     */
    override suspend fun syncEngagements(onlyLastSession: Boolean) {
        withContext(workerDispatcher) {
            if (!AppticsModule.engagementTrackingStatus) {
                DebugLogger.debug("Engagement not added due to disabled status.")
                return@withContext
            }
            if (syncMutex.isLocked) {
                DebugLogger.debug("Sync Engagement mutex has been locked.")
                return@withContext
            }
            syncMutex.withLock {

                val weekBeforeTime = Calendar.getInstance()
                weekBeforeTime.add(Calendar.DATE, -7)
                safeDbCall(appticsDb) { deleteStaleEngagements(it, weekBeforeTime, maxEngagementFailureThreshold) }

                var engagementStats = safeDbCall(appticsDb) { fetchLatestEngagement(it) }
                var i = 0
                // Stops after three uploads, on a throttling response, or after one upload when
                // onlyLastSession is true. Otherwise, it moves to the row that
                // fetchSyncedEngagement returns for the current one.
                while (engagementStats != null) {
                    if (i >= maxEngagementCallsPerSync) return@withLock
                    DebugLogger.debug("Engagement Stats:" + engagementStats.statsJson)

                    val response = sendEngagements(engagementStats.rowId, engagementStats.deviceRowId, engagementStats.userRowId, engagementStats.statsJson)
                    // Unknown-host failures leave the last sync time unchanged, so they do not
                    // start the 15-second flush cooldown.
                    if (response.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST) {
                        preferences.edit().putLong("lastEngagementSyncedTime", getCurrentTime()).apply()
                    }

                    // Setting the throttle flag blocks flush for 60 s after the last recorded
                    // sync; any other response clears the flag.
                    if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                        preferences.edit().putBoolean("isEngagementSyncBlocked", true).apply()
                        return@withLock
                    }

                    preferences.edit().putBoolean("isEngagementSyncBlocked", false).apply()
                    i += 1
                    if (onlyLastSession) return@withLock
                    engagementStats = safeDbCall(appticsDb) { fetchSyncedEngagement(it, engagementStats) }
                }
            }
        }
    }
}
