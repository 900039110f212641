package com.zoho.apptics.analytics

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.internal.api.ApiTrackingConfig
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph

object AppticsApiTracker {

    /**
     * Configure global API tracking behavior.
     * A new config is built on each call.
     *
     * @param builder Lambda with ApiTrackingConfig.Builder receiver
     * @see ApiTrackingConfig
     */
    @JvmStatic
    fun configure(builder: ApiTrackingConfig.Builder.() -> Unit) {
        // Each call starts from a fresh Builder, so options not set in this call fall back to
        // Builder defaults instead of keeping earlier values.
        ZAnalyticsGraph.apiTracker.updateConfig(ApiTrackingConfig.Builder().apply(builder).build())
    }

    /**
     * End tracking an API call.
     *
     * @param trackId Track ID from startTrackApi
     * @param responseCode HTTP response code
     * @param responseMessage Optional error message or description
     *
     * @see startTrackApi
     * @see AppticsApiTrackingInterceptor
     */
    @JvmStatic
    @JvmOverloads
    fun endTrackApi(trackId: Int, responseCode: Int, responseMessage: String = "") {
        // responseMessage is passed to the tracker but not logged.
        DebugLogger.debug("API Tracking - End: trackId=$trackId, code=$responseCode")
        ZAnalyticsGraph.apiTracker.stopApi(trackId, responseCode, responseMessage)
    }

    /**
     * Start tracking an API call manually.
     *
     * @param url API URL
     * @param method HTTP method (GET, POST, etc.)
     * @return Track ID (use for endTrackApi) or a negative value if not tracked
     *
     * @see endTrackApi
     * @see AppticsApiTrackingInterceptor
     */
    @JvmStatic
    fun startTrackApi(url: String, method: String): Int {
        DebugLogger.debug("API Tracking - Manual Start: $method $url")
        // This is the same startApi the interceptor calls, so manual and automatic tracking share
        // the configuration and track IDs.
        return ZAnalyticsGraph.apiTracker.startApi(url, method)
    }

    /**
     * Start tracking an API call manually (legacy method).
     *
     * @param apiId API id
     * @param requestMethod HTTP method (GET, POST, etc.)
     * @return Track ID (use for endTrackApi) or a negative value if not tracked
     *
     * @see endTrackApi
     * @see AppticsApiTrackingInterceptor
     */
    @Deprecated("Legacy API tracking method.")
    @JvmStatic
    fun startTrackApi(apiId: Long, requestMethod: String): Int {
        DebugLogger.debug("Network call initiated - apiId: $apiId")
        // Legacy ids take the separate startApiLegacy path, but the returned ID is still closed
        // through endTrackApi.
        return ZAnalyticsGraph.apiTracker.startApiLegacy(apiId, requestMethod)
    }

}
