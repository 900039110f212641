/*
 * Describes new-versus-returning visitor totals and data-collection start details, decoded with
 * kotlinx.serialization from snake_case JSON keys.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON decodes as null rather than
 * failing deserialization.
 */
@Serializable
data class NewAndReturningVisitor(
    val success: Boolean? = null,
    @SerialName("full_tracking_first_data_tracked_time") val fullTrackingFirstDataTrackedTime: String? = null,
    @SerialName("returning_users") val returningUsers: Long? = null,
    @SerialName("full_tracking_first_data_tracked_time_in_long") val fullTrackingFirstDataTrackedTimeInLong: Long? = null,
    @SerialName("data_collection_start_date") val dataCollectionStartDate: String? = null,
    @SerialName("new_users") val newUsers: Long? = null
)
