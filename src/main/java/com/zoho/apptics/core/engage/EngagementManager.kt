package com.zoho.apptics.core.engage

import org.json.JSONException
import org.json.JSONObject

/**
 * Contract for the engagement tracking pipeline.
 *
 * An implementation is responsible for:
 *  - converting in-memory [AppticsEngagement] objects into persisted [EngagementStats] rows,
 *  - syncing those rows,
 *  - flushing the in-memory batch.
 */
interface EngagementManager {
    fun processEngagement(appticsEngagement: AppticsEngagement)
    suspend fun processInMemEngagements()
    suspend fun flush()
    /**
     * isFlush defaults to false, so plain calls take the non-flush path.
     */
    suspend fun syncEngagements(isFlush: Boolean = false)
    suspend fun isEngagementDataAvailable(): Boolean

    /**
     * Callers must handle JSONException raised for malformed property objects.
     */
    @Throws(JSONException::class)
    fun segregateCustomEventProperty(typeJsonObject: JSONObject): JSONObject
}
