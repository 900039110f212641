/*
 * Wraps every OkHttp call with the shared api tracker. It starts a track from the request's URL
 * and method, lets the call proceed, and stops the track with the response code and message. A
 * negative track ID means the tracker declined, so the request goes on unrecorded.
 */
package com.zoho.apptics.analytics

import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor for automatic API tracking.
 *
 * Configure tracking rules using AppticsApiTracker.configure().
 */
class AppticsApiTrackingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val apiTracker = ZAnalyticsGraph.apiTracker
        val trackId = apiTracker.startApi(
            url = request.url.toString(),
            method = request.method
        )

        // A negative trackId means the call is not tracked - proceed without tracking
        if (trackId < 0) {
            return chain.proceed(request)
        }

        return try {
            val response = chain.proceed(request)
            ZAnalyticsGraph.apiTracker.stopApi(
                trackId = trackId,
                responseCode = response.code,
                errorMessage = response.message
            )
            response
        } catch (e: IOException) {
            ZAnalyticsGraph.apiTracker.stopApi(
                trackId = trackId,
                responseCode = 0,
                errorMessage = e.message ?: "Network Error"
            )
            throw e
        }
    }
}
