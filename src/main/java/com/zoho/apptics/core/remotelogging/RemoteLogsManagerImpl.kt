/*
 * Buffers remote log entries in text files under the app cache, one file per device and user row
 * id, and uploads them in batches. addLog writes each entry into a "current" file as a JSON array
 * with no closing bracket. Once that file reaches the size threshold, it is renamed to a
 * timestamped name and a new one is started. syncLogs picks the oldest files, closes the array,
 * adds device metadata and sends the result gzipped through the auth protocol. logMutex guards
 * every change to the files, syncLogsMutex keeps syncs from overlapping, and preferences hold the
 * enable flag and the timing and throttle state that gate syncing.
 */
package com.zoho.apptics.core.remotelogging

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.zsoId
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject

internal class RemoteLogsManagerImpl(
    private val context : Context,
    private val preferences : SharedPreferences,
    private val deviceManager: AppticsDeviceManager,
    private val userManager: AppticsUserManager,
    private val deviceTrackingState: AppticsDeviceTrackingState,
    private val network: AppticsAuthProtocol
) : RemoteLogsManager {

    /**
     * Every log file lives directly in this folder, and any subfolders found here are removed by
     * deleteOlderLogs.
     */
    private val logsDir = File(context.cacheDir, "apptics-logs")

    init {
        if (!logsDir.exists()) {
            logsDir.mkdirs()
        }
    }

    /**
     * kotlinx Mutex is not reentrant, so code holding logMutex must not call getFileToSync, which
     * takes the same lock.
     */
    private val logMutex = Mutex()
    private val syncLogsMutex = Mutex()

    /**
     * Runs under logMutex: it removes all subfolders, then deletes files oldest first until the
     * total file size drops below MAX_OFFLINE_ALLOCATION.
     */
    private fun deleteOlderLogs(){
        val dirList = logsDir.listFiles()
        if(dirList.isNullOrEmpty()){
            return
        }
        // delete folders together with their contents
        dirList.filter { it.isDirectory }.forEach { it.deleteRecursively() }
        // doesOfflineAllocationExceeds returns true below the limit, so this loops while the
        // stored logs take 1,000,000 bytes or more.
        while (!doesOfflineAllocationExceeds()) {
            deleteOldestLogFile()
        }
    }

    /**
     * Picks the file with the smallest lastModified, which may be a "current" file still being
     * appended to.
     */
    private fun deleteOldestLogFile(){
        val children = logsDir.listFiles()
        if (children != null) {
            if (children.size > 1)
                children.sortBy { file ->
                    file.lastModified()
                }
        }
        if (children == null || children.isEmpty())
            return
        DebugLogger.debug("AppticsRemoteLogger - Deleted old files. " + children.first().name)
        children.first().delete()
    }

    // true while the stored log files stay below the offline allocation
    private fun doesOfflineAllocationExceeds(): Boolean {
        val currentSize = logsDir.listFiles()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
        return currentSize < MAX_OFFLINE_ALLOCATION
    }


    /**
     * Takes a name without extension, for example "12-current" becomes (12, -1), "12-4-current"
     * becomes (12, 4) and "12-4-1700" becomes (12, 4). Any other part count, or a non-numeric id,
     * gives null.
     */
    private fun parseDeviceAndUserIdFromFileName(fileName : String) : Pair<Int, Int>?{
        return try {
            val splitUid = fileName.split("-")
            when {
                splitUid.size == 2 -> {
                    Pair(splitUid[0].toInt(), -1)
                }
                splitUid.size == 3 -> {
                    Pair(splitUid[0].toInt(), splitUid[1].toInt())
                }
                else -> null
            }
        } catch (t : Throwable) {
            DebugLogger.error("AppticsRemoteLogger", t)
            null
        }
    }


    private suspend fun sendLogs(logsPayload : String, fileName : String) = withContext(Dispatchers.IO) {
        // A file whose name cannot be parsed, or whose text is not valid JSON, is not sent, and
        // the caller receives the dummy response instead.
        val currentRowIds = parseDeviceAndUserIdFromFileName(fileName) ?: return@withContext AppticsResponse.dummySuccessResponse()
        val payload = JSONObject()
        try {
            // Stored text has the form "[a,b,c" with no closing bracket, so the bracket is added
            // here before parsing.
            val accumulatedLogs = logsPayload + "]"
            payload.put("logs", JSONArray(accumulatedLogs))
        } catch (t: Throwable) {
            DebugLogger.error("AppticsRemoteLogger:\n" + t.stackTraceToString())
            return@withContext AppticsResponse.dummySuccessResponse()
        }
        // The row ids parsed from the file name choose which device and user the request is
        // authenticated as, so logs are sent under the ids they were written with.
        network.makeNetworkRequestWithAuth(
            currentRowIds.first,currentRowIds.second
        ) { appticsService, authToken, deviceInfo, userInfo ->
            payload.put("meta", deviceInfo.asMetaJson()!!)
            val gzipped = gzippedString(context, payload.toString())
            // The device id and org id are sent only when a user is present, while the anonymous
            // id is sent only when none is.
            val request = AppticsHttpService.sendBatchedLogs(
                AppticsModule.isDebugViewEnabled, "Bearer $authToken",
                deviceInfo.appticsMapId, deviceInfo.appticsApid, null, if (userInfo != null) deviceInfo.deviceId else null,
                if (userInfo == null) deviceInfo.anonymousId else null,
                if (userInfo != null && userInfo.appticsOrgId.isNotBlank()) userInfo.appticsOrgId else null,
                userInfo?.appticsUserId,
                gzipped, zsoId, projectId, deviceInfo.appticsFrameworkId,
                deviceInfo.appticsAppVersionId
            )
            appticsService.callWith(false,request)
        }
    }

    /**
     * Recreates the folder first in case the cache was cleared. Write failures are only logged, so
     * the entry is dropped.
     */
    private fun tryAppendLog(file: File, text : String) {
        try {
            if (!logsDir.exists())
                logsDir.mkdirs()
            file.appendText(text)
        } catch (t : FileNotFoundException) {
            DebugLogger.error("AppticsRemoteLogger", t)
        } catch (t: IOException) {
            DebugLogger.error("AppticsRemoteLogger", t)
        }
    }

    /**
     * Drops the entry when org tracking is off or no device row id is known yet. Otherwise it is
     * appended to the file chosen by the current device and user row ids.
     */
    override suspend fun addLog(log: String) {
        if(!userManager.getOrgTrackingStatus()){
            DebugLogger.debug("Remote Logger for the current customer ID is turned off in the Apptics Console.")
            return
        }

        val currentDeviceRowId = deviceManager.getCurrentDeviceRowId().takeIf { it != -1 }
            ?: deviceManager.getCurrentDeviceInfo()?.rowId ?: -1
        if(currentDeviceRowId == -1) {
            DebugLogger.debug("AppticsRemoteLogger - DeviceManager initialization pending.")
            return
        }
        val currentCustomerUserRowId = userManager.currentUserRowId.get()
        // A negative user row id means no user, so the name has two dash-separated parts, which
        // the parser reads as user -1.
        val temporaryFile = if (currentCustomerUserRowId < 0)
            File(logsDir, "$currentDeviceRowId-current.txt")
        else
            File(logsDir, "$currentDeviceRowId-$currentCustomerUserRowId-current.txt")
        logMutex.withLock {
            // The size is checked before writing, so a file can end slightly above
            // LOG_FILE_THRESHOLD after the last append.
            if (temporaryFile.exists() && temporaryFile.length() < LOG_FILE_THRESHOLD) {
                tryAppendLog(temporaryFile,",$log")
            } else {
                if (temporaryFile.exists()) { //creating a new log file while deleting older log files
                    deleteOlderLogs()
                    DebugLogger.debug("AppticsRemoteLogger - Log file threshold limits exceeds. Deleted old logs.")
                    // For example, "12-current.txt" becomes "12-1700" with no extension. The old
                    // path is then free, so the next write creates a new file starting with "[".
                    temporaryFile.renameTo(File(logsDir, temporaryFile.nameWithoutExtension.replace("current", currentTime.toString())))
                    tryAppendLog(temporaryFile,"[$log")
                } else {
                    if (!logsDir.exists())
                        logsDir.mkdirs()
                    tryAppendLog(temporaryFile,"[$log")
                }
            }
            DebugLogger.debug("AppticsRemoteLogger - Added log.")
        }
    }

    /**
     * Returns the oldest file. A "current" file is renamed first, so later appends start a fresh
     * file instead of growing the one being uploaded.
     */
    suspend fun getFileToSync() : File? = logMutex.withLock {
        val children = logsDir.listFiles()?.sortedBy {
            it.lastModified()
        }
        children?.firstOrNull {it.isFile}?.let {
            if (it.nameWithoutExtension.contains("current")) {
                return@withLock File(logsDir, it.nameWithoutExtension.replace("current", currentTime.toString())).apply {
                    it.renameTo(this)
                }
            }
            return@withLock it
        }
        DebugLogger.debug("AppticsRemoteLogger - Apptics Log files not found.")
        return@withLock null
    }

    override fun isEnabled(): Boolean {
        if (deviceTrackingState.isUsageTrackingEnabled()) {
            return preferences.getBoolean("isLogsTrackingEnabled", false)
        }
        return false
    }

    override fun setEnabled(value: Boolean) {
        preferences.edit().putBoolean("isLogsTrackingEnabled",value).apply()
    }

    override suspend fun syncLogs() {
        var itemVal = 0
        // Times are taken as milliseconds, as the 15-second message implies. A missing preference
        // gives 0, which makes the interval large enough to pass.
        val interval = abs(preferences.getLong("lastLogsSyncedTime", 0) - currentTime)
        if(interval in 1..15000){
            DebugLogger.debug("AppticsRemoteLogger - Logs cannot be flushed within 15seconds interval.")
            return
        }else if(preferences.getBoolean("isLogsSyncBlocked", false) && interval < 60000L){
            DebugLogger.debug("AppticsRemoteLogger - Logs cannot be synced at this moment, Throttling Error")
            return
        }
        syncLogsMutex.withLock {
            // This lock is released before the loop because getFileToSync acquires logMutex
            // itself.
            logMutex.withLock {
                deleteOlderLogs()
            }
            // Sends at most MAX_LOGFILES_SYNC_PER_ATTEMPT files per call, and a missing file still
            // counts toward that limit.
            while (itemVal < MAX_LOGFILES_SYNC_PER_ATTEMPT) {
                val firstFile = getFileToSync()
                firstFile ?: break
                try {
                    val logPayload = firstFile.readText()
                    val fileName = firstFile.nameWithoutExtension
                    val response = sendLogs(logPayload, fileName)
                    // An unknown-host result, meaning no network, does not reset the interval
                    // timer. Any other result, including throttling, does.
                    if(response.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST){
                        preferences.edit().putLong("lastLogsSyncedTime", currentTime).apply()
                    }
                    // A throttled file is kept and the loop stops. Later calls then wait 60000 ms
                    // from this sync time.
                    if(response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR){
                        preferences.edit().putBoolean("isLogsSyncBlocked", true).apply()
                        break
                    }else{
                        preferences.edit().putBoolean("isLogsSyncBlocked", false).apply()
                    }
                    // On unknown host the file is kept and keeps its modification time, so if it
                    // is still the oldest it is returned again on the next pass.
                    if (response.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST && response.statusCode != AppticsResponse.StatusCodes.URL_THROTTLING_ERROR)
                        firstFile.delete()
                }catch (t : FileNotFoundException){
                    DebugLogger.error("AppticsRemoteLogger", t)
                }
                itemVal++
            }
        }
    }

    companion object {
        /**
         * Size in bytes a current file may reach before it is rolled over.
         */
        private const val LOG_FILE_THRESHOLD = 200000L
        private const val MAX_LOGFILES_SYNC_PER_ATTEMPT = 3
        private const val MAX_OFFLINE_ALLOCATION = 1000000L //equivalent to 1MB
    }

}
