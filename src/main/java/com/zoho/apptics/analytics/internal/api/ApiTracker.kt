/*
 * Times outgoing network calls and hands each finished one to analytics as an engagement. startApi
 * or startApiLegacy records a pending call under a new integer id, along with the start time and
 * the current network and edge status. The caller later passes that id and the response to
 * stopApi. stopApi removes the pending entry, fills in the end time, the response and the current
 * session's start time, and submits the record. URLs are first run through an EndpointNormalizer
 * built from the active config, which updateConfig can replace.
 */
package com.zoho.apptics.analytics.internal.api

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.internal.session.SessionTracker
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

internal class ApiTracker(
    private val sessionTracker: SessionTracker,
    config: ApiTrackingConfig = ApiTrackingConfig.Builder().build()
) {
    internal data class OngoingApi(
        val api: Api,
        val networkStatus: Int,
        val edge: String
    )

    /**
     * Ids here and in legacyOngoingApis come from one shared counter, so they never coincide.
     * stopApi checks this map first.
     */
    private val ongoingApis = ConcurrentHashMap<Int, OngoingApi>()
    private val trackIdCounter = AtomicInteger(0)

    var config = config
        private set

    /**
     * Rebuilt whenever the config changes; calls already started keep the path normalized under
     * the old config.
     */
    private var normalizer = EndpointNormalizer(config)

    fun startApi(url: String, method: String): Int {
        val startTime = currentTime
        val endpointInfo = normalizer.normalize(url)

        // Ignored URLs get no id; -1 makes stopApi return at once.
        if (endpointInfo.isIgnored) {
            DebugLogger.debug("API Tracking - Ignored: $url (${endpointInfo.ignoreReason})")
            return -1
        }

        // The id is taken only after the ignore check, so ignored URLs consume no ids.
        val trackId = trackIdCounter.incrementAndGet()



        DebugLogger.debug("API Tracking - Started: $url -> ${endpointInfo.normalizedPath} [trackId=$trackId]")

        // scheme falls back to https and hostname to an empty string when the normalizer finds
        // none.
        val api = Api(
            scheme = endpointInfo.scheme ?: "https",
            hostname = endpointInfo.hostname ?: "",
            path = endpointInfo.normalizedPath,
            method = method
        ).apply {
            this.startTime = startTime
            // sessionStartTime will be set when stopApi is called
        }

        // Network and edge status are captured now, at start, and only copied onto the Api in
        // stopApi, so they reflect conditions when the call began.
        val ongoingApi = OngoingApi(api, AppticsModule.networkStatus, AppticsModule.edgeStatus)
        ongoingApis[trackId] = ongoingApi

        return trackId
    }

    // Legacy tracking by numeric API id
    internal data class LegacyOngoingApi(
        val apiId: Long,
        val method: String,
        val startTime: Long,
        val networkStatus: Int,
        val edge: String
    )

    private val legacyOngoingApis = ConcurrentHashMap<Int, LegacyOngoingApi>()
    /**
     * This is the same AtomicInteger object, not a copy: if startApi returns 1, a following
     * startApiLegacy returns 2.
     */
    private val legacyTrackIdCounter = trackIdCounter

    /**
     * Start tracking an API call using legacy numeric ID.
     */
    fun startApiLegacy(apiId: Long, requestMethod: String): Int {
        val trackId = legacyTrackIdCounter.incrementAndGet()
        val startTime = currentTime

        legacyOngoingApis[trackId] = LegacyOngoingApi(
            apiId = apiId,
            method = requestMethod,
            startTime = startTime,
            networkStatus = AppticsModule.networkStatus,
            edge = AppticsModule.edgeStatus
        )

        DebugLogger.debug("API Tracking (Legacy) - Started: apiId=$apiId [trackId=$trackId]")
        return trackId
    }

    fun stopApi(trackId: Int, responseCode: Int, errorMessage: String = "") {
        if (trackId < 0) {
            return
        }

        // remove, not get, so a second stop with the same id finds nothing and only logs a
        // warning.
        val ongoingApi = ongoingApis.remove(trackId)

        if (ongoingApi != null) {
            val endTime = currentTime
            // sessionStartTime becomes 0 when no session is current at stop time.
            val api = ongoingApi.api.apply {
                this.endTime = endTime
                this.responseCode = responseCode
                this.responseMessage = errorMessage
                this.networkStatus = ongoingApi.networkStatus
                this.edge = ongoingApi.edge
                // Set session start time from current session
                this.sessionStartTime = sessionTracker.currentSession?.startTime ?: 0L
            }

            // For example, a start at 1000 ms and an end at 1250 ms log a duration of 250 ms.
            val duration = endTime - api.startTime
            DebugLogger.debug("API Tracking - Completed: ${api.path} [code=$responseCode, duration=${duration}ms]")

            AppticsAnalytics.addEngagementData(api)
            return
        }

        // Check legacy tracking
        val legacyApi = legacyOngoingApis.remove(trackId)
        if (legacyApi != null) {
            val endTime = currentTime
            // LegacyApi is built here, at stop, from the stored id and method; the start time and
            // statuses come from the pending entry.
            val api = LegacyApi(legacyApi.apiId, legacyApi.method).apply {
                this.startTime = legacyApi.startTime
                this.endTime = endTime
                this.responseCode = responseCode
                this.responseMessage = errorMessage
                this.networkStatus = legacyApi.networkStatus
                this.edge = legacyApi.edge
                this.sessionStartTime = sessionTracker.currentSession?.startTime ?: 0L
            }

            val duration = endTime - legacyApi.startTime
            DebugLogger.debug("API Tracking (Legacy) - Completed: apiId=${legacyApi.apiId} [code=$responseCode, duration=${duration}ms]")

            AppticsAnalytics.addEngagementData(api)
        } else {
            DebugLogger.debug("API Tracking - Warning: Attempted to stop non-existent API [trackId=$trackId]")
        }
    }

    /**
     * Swaps config and normalizer together; only later startApi calls see the new rules.
     */
    @Synchronized
    fun updateConfig(newConfig: ApiTrackingConfig) {
        config = newConfig
        normalizer = EndpointNormalizer(newConfig)
    }
}
