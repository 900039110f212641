/*
 * Fetches per-module update data from the Apptics updates endpoint and hands it to the app through
 * one shared flow, three LiveData holders and a few global flags on AppticsModule.
 * fetchAndDispatchUpdates builds the request under a mutex and decides whether a flag time of zero
 * must be sent. It passes each response it gets to publishResult, which stores request metadata,
 * merges module entries into a JSON cache in SharedPreferences and emits fresh, cached or null
 * values. Until the first publish, failures emit nulls and replay saved screen-recording data
 * once; after it, failures leave emitted values untouched. A user change runs a forced fetch, and
 * fetchUpdatesForModule does a one-off fetch for one module without touching the cache or the
 * outputs.
 */
package com.zoho.apptics.core.moduleupdates

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getAppVersionName
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.getDeviceLocale
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.getZsoId
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus
import com.zoho.apptics.core.quartz.ZAQData
import com.zoho.apptics.core.user.AppticsUserChangeListener
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * workerDispatcher is a var, so the dispatcher used by fetchAndDispatchUpdates can be swapped
 * after construction; fetchUpdatesForModule always uses Dispatchers.IO instead.
 */
internal class AppticsModuleUpdatesImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsUserManager: AppticsUserManager,
    private val screenRecordingEventBus: ScreenRecordingEventBus,
    var workerDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AppticsModuleUpdates, AppticsUserChangeListener {

    /**
     * Serializes both fetch methods, so two requests never run at once and the throttle check and
     * the timestamp update in fetchAndDispatchUpdates always see a consistent value.
     */
    private val updatesMutex: Mutex = Mutex()
    /**
     * Time of the last successful full fetch, held only in memory; zero means none yet in this
     * instance, which disables the 15-second throttle.
     */
    private var lastFetchedTimeStamp: Long = 0
    /**
     * Becomes true after the first publishResult, whatever its outcome. While false, a failure
     * emits nulls to every output so observers get a value; once true, failures emit nothing and
     * the last values stay.
     */
    private val properValuesSetStatus = AtomicBoolean(false)

    /**
     * A replay of one means a collector that subscribes after an emission still gets the latest
     * rate-us JSON or null; tryEmit lets publishResult emit without suspending.
     */
    override val rateUsResponse = MutableSharedFlow<JSONObject?>(1, 0)
    /**
     * LiveData outputs are set with postValue because publishResult runs off the main thread; if
     * several values are posted before delivery, observers see only the last.
     */
    override val appUpdatesResponse = MutableLiveData<JSONObject?>()
    override val remoteConfigResponse = MutableLiveData<JSONObject?>()
    override val crossPromoResponse = MutableLiveData<JSONObject?>()

    /**
     * Registers this instance so that a user change reaches onUserChange, which runs a forced
     * fetch.
     */
    init {
        appticsUserManager.setUserChangeListener(this)
    }

    /**
     * Unset reads as zero, which is sent as flagtime 0; fetchAndDispatchUpdates writes zero when a
     * forced call, a newly requested module id, an app version change or a language change is
     * detected.
     */
    private fun getFlagTime(): Long {
        return preferences.getLong("getUpdatesFlagTime", 0L)
    }

    /**
     * apply writes asynchronously, but a later getFlagTime in the same process still reads the new
     * value from the in-memory preferences.
     */
    private fun setFlagTime(time: Long) {
        preferences.edit().putLong("getUpdatesFlagTime", time).apply()
    }

    /**
     * Replaces the module's entry in the cached object in place; publishResult writes the whole
     * object back to preferences once all modules are merged.
     */
    private fun updatePrevResponse(
        previousResponse: JSONObject,
        module: AppticsModule.Modules,
        responseObj: JSONObject
    ) {
        previousResponse.remove(module.key)
        previousResponse.put(module.key, responseObj)
    }

    /**
     * Called under updatesMutex on the worker dispatcher, except from the offline path. On success
     * it records request metadata, applies global flags and, for each of the four modules, emits
     * the fresh entry, the cached one or null, merging fresh entries into the cache. On failure it
     * emits only before the first publish. currentTime was captured before the request and becomes
     * the new flag time.
     */
    private fun publishResult(
        updateResponse: AppticsResponse,
        modulesList: List<Int>,
        langCode: String,
        currentTime: Long,
        userInfo: AppticsUserInfo?
    ) {
        DebugLogger.debug("AppticsModuleUpdate: publishing results")
        if (updateResponse.isSuccess) {
            DebugLogger.debug("AppticsModuleUpdate: publishing success response from network")

            // Read before anything is written, so it is the cache as it stood before this
            // response.
            val previousResponse = preferences.getString("updatesInfo", null)?.let {
                JSONObject(it)
            }

            // On the very first success the whole response is cached as is; previousResponse stays
            // null, so the per-module merges and the final write-back below are skipped for this
            // call.
            if (previousResponse == null) {
                preferences.edit()
                    .putString("updatesInfo", updateResponse.dataJson.toString())
                    .apply()
            }

            // Saved with the module list, language and app version so the next fetch can compare
            // them and reset the flag time if any differ; for example, modules [4, 11] are saved
            // as "4,11".
            setFlagTime(currentTime)
            preferences.edit()
                .putString("updatesFetchedFor", modulesList.joinToString(","))
                .putString("updatesLang", langCode)
                .putString("updatesFetchedVersion", getAppVersionName(context)).apply()

            // Each global flag changes only when its key is present, so a response without it
            // leaves the previous value on AppticsModule.
            if (updateResponse.dataJson.has("timezone")) {
                AppticsModule.timeZoneString = updateResponse.dataJson.getString("timezone")
            }

            if (updateResponse.dataJson.has("versionarchivestatus")) {
                AppticsModule.isCurrentVersionArchived =
                    updateResponse.dataJson.getBoolean("versionarchivestatus")
            }

            if (updateResponse.dataJson.has("errortracking")) {
                AppticsModule.errorTrackingStatus =
                    updateResponse.dataJson.getBoolean("errortracking")
            }

            if (updateResponse.dataJson.has("customergrouptracking")) {
                val orgTrackingStatus =
                    updateResponse.dataJson.getBoolean("customergrouptracking")

                // Launched in a new scope and not awaited, so publishResult goes on, and the mutex
                // may be released, before the org tracking status is stored.
                CoroutineScope(Dispatchers.IO).launch {
                    appticsUserManager.addOrgTrackingStatus(orgTrackingStatus, userInfo)
                }
            }

            if (updateResponse.dataJson.has("engagementtracking")) {
                AppticsModule.engagementTrackingStatus =
                    updateResponse.dataJson.getBoolean("engagementtracking")
            }

            // setting quartz data
            if (updateResponse.dataJson.has("quartzenabled") && updateResponse.dataJson.getBoolean(
                    "quartzenabled"
                )
            ) {
                // runCatching swallows the JSONException thrown for a missing quartz key, so if
                // any of the three strings is absent nothing is saved or posted and any older
                // zaqData entry stays in preferences.
                runCatching {
                    val workspace = updateResponse.dataJson.getString("quartzworkspace")
                    val department = updateResponse.dataJson.getString("quartzdepartment")
                    val domain = updateResponse.dataJson.getString("quartzdomain")
                    // Takes the current singleAppRecordingState from AppticsModule; the saved JSON
                    // is what the failure path replays before the first publish.
                    val zaqData = ZAQData(workspace, department, domain).apply {
                        this.singleAppRecordingState = AppticsModule.singleAppRecordingState
                    }
                    // save it in preferences
                    preferences.edit {
                        putString("zaqData", zaqData.toJsonString())
                    }
                    screenRecordingEventBus.postInitEvent(zaqData)
                }
            } else {
                // When quartz is disabled or the flag is absent, the saved data is dropped, so
                // later failures have nothing to replay.
                preferences.edit {
                    remove("zaqData")
                }
            }

            // All four modules follow the same order: a fresh entry is emitted and merged into the
            // cache; otherwise the cached entry is emitted again; otherwise null is emitted, so
            // every output gets a value on success.
            if (updateResponse.dataJson.has(AppticsModule.Modules.IN_APP_RATING.key)) {
                DebugLogger.debug("AppticsModuleUpdate: rateus key available in response")
                val rateUsJson =
                    updateResponse.dataJson.getJSONObject(AppticsModule.Modules.IN_APP_RATING.key)
                DebugLogger.debug("AppticsModuleUpdate: ${rateUsJson.toString()}")

                // tryEmit never suspends; its returned status is only logged and not acted on.
                val status = rateUsResponse.tryEmit(rateUsJson)
                DebugLogger.debug("AppticsModuleUpdate: Tried emitting rateus json with result, $status")

                // update existing cache
                if (previousResponse != null) {
                    updatePrevResponse(
                        previousResponse,
                        AppticsModule.Modules.IN_APP_RATING,
                        rateUsJson
                    )
                }
            } else {
                DebugLogger.debug("AppticsModuleUpdate: rateus key not found in response")
                // Falls back to the cached entry, which needs no merge since it already came from
                // the cache.
                if (previousResponse?.has(AppticsModule.Modules.IN_APP_RATING.key) == true) {
                    DebugLogger.debug("AppticsModuleUpdate: rateus key is available in cached response")
                    val rateUsJson =
                        previousResponse.getJSONObject(AppticsModule.Modules.IN_APP_RATING.key)
                    val status = rateUsResponse.tryEmit(rateUsJson)
                    DebugLogger.debug("AppticsModuleUpdate: Tried emitting rateus json with result, $status")
                } else {
                    DebugLogger.debug("AppticsModuleUpdate: Emitting null")
                    val status = rateUsResponse.tryEmit(null)
                    DebugLogger.debug("AppticsModuleUpdate: Tried emitting rateus json with result, $status")
                }
            }

            // The same JSONObject instance is both posted and put into the cached object.
            if (updateResponse.dataJson.has(AppticsModule.Modules.IN_APP_UPDATE.key)) {
                val appUpdatesJson =
                    updateResponse.dataJson.getJSONObject(AppticsModule.Modules.IN_APP_UPDATE.key)
                appUpdatesResponse.postValue(appUpdatesJson)
                // update existing cache
                if (previousResponse != null) {
                    updatePrevResponse(
                        previousResponse,
                        AppticsModule.Modules.IN_APP_UPDATE,
                        appUpdatesJson
                    )
                }
            } else {
                if (previousResponse?.has(AppticsModule.Modules.IN_APP_UPDATE.key) == true) {
                    val updatesJson =
                        previousResponse.getJSONObject(AppticsModule.Modules.IN_APP_UPDATE.key)
                    appUpdatesResponse.postValue(updatesJson)
                } else {
                    // emit null
                    appUpdatesResponse.postValue(null)
                }
            }

            if (updateResponse.dataJson.has(AppticsModule.Modules.REMOTE_CONFIG.key)) {
                val remoteConfigJson =
                    updateResponse.dataJson.getJSONObject(AppticsModule.Modules.REMOTE_CONFIG.key)
                remoteConfigResponse.postValue(remoteConfigJson)
                // update existing cache
                if (previousResponse != null) {
                    updatePrevResponse(
                        previousResponse,
                        AppticsModule.Modules.REMOTE_CONFIG,
                        remoteConfigJson
                    )
                }
            } else {
                if (previousResponse?.has(AppticsModule.Modules.REMOTE_CONFIG.key) == true) {
                    val remoteConfigJson =
                        previousResponse.getJSONObject(AppticsModule.Modules.REMOTE_CONFIG.key)
                    remoteConfigResponse.postValue(remoteConfigJson)
                } else {
                    // emit null
                    remoteConfigResponse.postValue(null)
                }
            }
            if (updateResponse.dataJson.has(AppticsModule.Modules.CROSS_PROMOTION.key)) {
                val crossPromoJson =
                    updateResponse.dataJson.getJSONObject(AppticsModule.Modules.CROSS_PROMOTION.key)
                crossPromoResponse.postValue(crossPromoJson)
                // update existing cache
                if (previousResponse != null) {
                    updatePrevResponse(
                        previousResponse,
                        AppticsModule.Modules.CROSS_PROMOTION,
                        crossPromoJson
                    )
                }
            } else {
                if (previousResponse?.has("crosspromo") == true) {
                    val crossPromoJson =
                        previousResponse.getJSONObject("crosspromo")
                    crossPromoResponse.postValue(crossPromoJson)
                } else {
                    crossPromoResponse.postValue(null)
                }
            }

            // Written once after all four merges, so an exception before this point leaves the
            // stored cache unchanged.
            if (previousResponse != null) {
                preferences.edit()
                    .putString("updatesInfo", previousResponse.toString()).apply()
            }
        } else {
            // Only before the first publish do observers get nulls, and screen recording is set up
            // from the saved quartz data once. Example: a failure at start emits nulls; a failure
            // after an earlier success emits nothing and keeps the successful values.
            if (!properValuesSetStatus.get()) {
                DebugLogger.debug("AppticsModuleUpdate: Emitting null")
                rateUsResponse.tryEmit(null)
                appUpdatesResponse.postValue(null)
                remoteConfigResponse.postValue(null)
                crossPromoResponse.postValue(null)
                // emit from cache once
                runCatching {
                    preferences.getString("zaqData", null)?.let {
                        ZAQData.fromJson(it)?.apply {
                            singleAppRecordingState = AppticsModule.singleAppRecordingState
                            screenRecordingEventBus.postInitEvent(this)
                        }
                    }
                }
            }
        }
        // Set on both paths, so from here on the failure branches in this method and in
        // fetchAndDispatchUpdates stop emitting.
        properValuesSetStatus.set(true)
    }

    /**
     * Without connectivity no request is made; it only publishes a failure before the first
     * publish, outside the mutex and on the caller's dispatcher. With connectivity everything runs
     * on workerDispatcher under updatesMutex, so concurrent calls queue instead of overlapping.
     */
    override suspend fun fetchAndDispatchUpdates(isForced: Boolean) {

        var networkStatus = isConnected(context)
        if (networkStatus) {
            withContext(workerDispatcher) {
                updatesMutex.withLock {

                    // Throttles full fetches to one per 15 seconds after a successful one. The
                    // timestamp is only set on success, so a failed fetch can be retried at once.
                    // A forced call is not throttled and always fetches. Returning from
                    // withContext also releases the mutex.
                    if (!isForced && lastFetchedTimeStamp != 0L && (getCurrentTime() - lastFetchedTimeStamp) < 15000) {
                        return@withContext
                    }

                    // Built fresh on each call and passed to publishResult, which saves it for the
                    // next comparison.
                    val modulesList = mutableListOf<Int>()

                    // A forced fetch sends flag time zero as well as skipping the throttle.
                    if (isForced) {
                        setFlagTime(0L)
                    }

                    // Id 4 is always requested, whichever modules are enabled.
                    modulesList.add(4)

                    // Each module id is added only when getModuleId returns one, in the fixed
                    // order rating, remote config, updates, cross promotion.
                    AppticsModule.getModuleId(AppticsModule.Modules.IN_APP_RATING)
                        ?.let { modulesList.add(it.toInt()) }

                    AppticsModule.getModuleId(AppticsModule.Modules.REMOTE_CONFIG)
                        ?.let { modulesList.add(it.toInt()) }

                    AppticsModule.getModuleId(AppticsModule.Modules.IN_APP_UPDATE)
                        ?.let { modulesList.add(it.toInt()) }

                    AppticsModule.getModuleId(AppticsModule.Modules.CROSS_PROMOTION)
                        ?.let { modulesList.add(it.toInt()) }

                    // Comma-joined ids saved by the last successful publish; empty when none was
                    // saved, so every requested id counts as new.
                    val fetchedListValues =
                        preferences.getString("updatesFetchedFor", "") ?: ""

                    //check if any values have been changed
                    modulesList.forEach {
                        // A substring test against that string: a newly requested id resets the
                        // flag time, while an id dropped since the last fetch does not.
                        if (!fetchedListValues.contains(it.toString())) {
                            setFlagTime(0L)
                        }
                    }

                    //check app version
                    if (preferences.getString(
                            "updatesFetchedVersion",
                            ""
                        ) != getAppVersionName(context)
                    ) {
                        // On the first fetch the saved version is the empty default, so this
                        // resets the flag time unless the version name is empty too.
                        setFlagTime(0L)
                    }

                    // AppticsModule.locale takes precedence over the device locale; the same code
                    // is sent in the request and saved by publishResult for the next comparison.
                    val langCode =
                        AppticsModule.locale?.toString() ?: context.getDeviceLocale()

                    //checking language key
                    if ((preferences.getString(
                            "updatesLang",
                            ""
                        ) ?: "") != langCode
                    ) {
                        setFlagTime(0L)
                    }

                    // Read once and used both as the org id passed to getUpdates and for the org
                    // tracking update in publishResult.
                    val currentUser = appticsUserManager.getCurrentUser()

                    // ensuring device details is available
                    val deviceDetails = appticsDeviceManager.getCurrentDeviceInfo()
                    // Without device info no request is made; the only effect is a failure
                    // publish, and only before the first publish.
                    if (deviceDetails != null) {
                        // Captured before the request, so the flag time stored on success marks
                        // when the request started, not when it finished.
                        val currentTime = getCurrentTime()
                        val updatesResponse =
                            appticsAuthProtocol.makeNetworkRequestWithAuth(deviceDetails.rowId) { network, accessToken, deviceInfo, _ ->
                                val jsonBody = JSONObject().apply {
                                    put("appversionid", deviceInfo.appticsAppVersionId)
                                    put("osversionid", deviceInfo.osVersionId)
                                    // Read inside the request lambda, after every reset above has
                                    // been written.
                                    put("flagtime", getFlagTime())
                                    put("apilevel", Build.VERSION.SDK_INT)
                                    put("languagecode", langCode)
                                    put("moduleids", modulesList)
                                }
                                network.callWith(
                                    false,
                                    AppticsHttpService.getUpdates(
                                        "Bearer $accessToken",
                                        deviceInfo.appticsMapId,
                                        deviceInfo.appticsApid,
                                        deviceInfo.deviceId,
                                        getJwtEncodedPayloadString(context, jsonBody.toString()),
                                        getZsoId(),
                                        getProjectId(),
                                        deviceInfo.appticsFrameworkId,
                                        deviceInfo.appticsAppVersionId,
                                        currentUser?.appticsOrgId
                                    )
                                )
                            }

                        if (updatesResponse.isSuccess) {
                            lastFetchedTimeStamp = getCurrentTime()
                        }

                        // Called for failures too, so a first failure can still emit nulls to the
                        // outputs.
                        publishResult(
                            updatesResponse,
                            modulesList,
                            langCode,
                            currentTime,
                            currentUser
                        )
                    } else {
                        if (!properValuesSetStatus.get()) {
                            publishResult(
                                AppticsResponse.apiFailureResponse(),
                                emptyList(),
                                "",
                                0L,
                                currentUser
                            )
                        }
                    }
                }
            }
        } else {
            // The failure path writes no preferences, so publishing here with an empty module
            // list, empty language and zero time persists none of them.
            if (!properValuesSetStatus.get()) {
                val apiFailureResponse = AppticsResponse.apiFailureResponse()
                val currentUser = appticsUserManager.getCurrentUser()
                publishResult(apiFailureResponse, emptyList(), "", 0L, currentUser)
            }
        }
    }

    // for fetching the updates of a single module in background
    override suspend fun fetchUpdatesForModule(module: AppticsModule.Modules): JSONObject? {
        // Sends flag time zero and returns the result instead of publishing it: no preferences,
        // outputs, cache, throttle timestamp or publish status change.
        if (isConnected(context)) {
            return withContext(Dispatchers.IO) {
                var updateObject: JSONObject? = null
                updatesMutex.withLock {
                    // ensuring device details is available
                    val deviceDetails = appticsDeviceManager.getCurrentDeviceInfo()
                    // Returning from withContext inside withLock still releases the mutex, and the
                    // caller gets null.
                    if (deviceDetails == null) return@withContext null
                    val updateResponse = appticsAuthProtocol.makeNetworkRequestWithAuth(deviceDetails.rowId) { network, accessToken, deviceInfo, _ ->
                        val jsonBody = JSONObject().apply {
                            put("appversionid", deviceInfo.appticsAppVersionId)
                            put("osversionid", deviceInfo.osVersionId)
                            put("flagtime", 0L)
                            put("apilevel", Build.VERSION.SDK_INT)

                            val langCode =
                                AppticsModule.locale?.toString() ?: context.getDeviceLocale()

                            put("languagecode", langCode)
                            // Only the requested module's id is sent; id 4 is not added here.
                            put("moduleids", listOf(module.moduleId))
                        }
                        network.callWith(
                            false,
                            AppticsHttpService.getUpdates(
                                "Bearer $accessToken",
                                deviceInfo.appticsMapId,
                                deviceInfo.appticsApid,
                                deviceInfo.deviceId,
                                getJwtEncodedPayloadString(context, jsonBody.toString()),
                                getZsoId(),
                                getProjectId(),
                                deviceInfo.appticsFrameworkId,
                                deviceInfo.appticsAppVersionId,
                                appticsUserManager.getCurrentUser()?.appticsOrgId
                            )
                        )
                    }
                    // Only the app update and remote config modules yield a result, read from the
                    // literal keys appupdate and remoteconfig; any other module, a missing key or
                    // a failed response returns null.
                    if (updateResponse.isSuccess) {
                        if (module == AppticsModule.Modules.IN_APP_UPDATE && updateResponse.dataJson.has(
                                "appupdate"
                            )
                        ) {
                            updateObject = updateResponse.dataJson.getJSONObject("appupdate")
                        } else if (module == AppticsModule.Modules.REMOTE_CONFIG && updateResponse.dataJson.has(
                                "remoteconfig"
                            )
                        ) {
                            updateObject = updateResponse.dataJson.getJSONObject("remoteconfig")
                        }
                    }
                }
                return@withContext updateObject
            }
        } else return null
    }

    /**
     * Suspends the caller until the forced fetch finishes, including any wait for a fetch already
     * holding the mutex.
     */
    override suspend fun onUserChange() {
        // Forced, so the flag time is reset and the 15-second throttle does not apply.
        fetchAndDispatchUpdates(true)
    }

    override suspend fun onUserChange(userId: Int) {
    }
}
