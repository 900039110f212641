/*
 * Holds a decoded tracking report whose properties map to snake_case JSON keys through
 * kotlinx.serialization; every property is nullable with a null default, so a key missing from the
 * payload decodes as null instead of failing.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Counts (known, anonymous, users) each come with an absolute improvement and a percentage, and
 * the first tracked time arrives both as text and as a Long.
 */
@Serializable
data class FullTrackingReport(

	@SerialName("known_improvement_percentage")
	val knownImprovementPercentage: Double? = null,

	@SerialName("known_improvement")
	val knownImprovement: Long? = null,

	@SerialName("full_tracking_first_data_tracked_time_in_long")
	val fullTrackingFirstDataTrackedTimeInLong: Long? = null,

	@SerialName("users")
	val users: Long? = null,

	@SerialName("users_improvement_percentage")
	val usersImprovementPercentage: Double? = null,

	@SerialName("data_collection_start_date")
	val dataCollectionStartDate: String? = null,

	@SerialName("anonymous_improvement")
	val anonymousImprovement: Long? = null,

	@SerialName("known")
	val known: Long? = null,

	@SerialName("anonymous_improvement_percentage")
	val anonymousImprovementPercentage: Double? = null,

	@SerialName("success")
	val success: Boolean? = null,

	@SerialName("full_tracking_first_data_tracked_time")
	val fullTrackingFirstDataTrackedTime: String? = null,

	@SerialName("anonymous")
	val anonymous: Long? = null,

	@SerialName("users_improvement")
	val usersImprovement: Long? = null
)
