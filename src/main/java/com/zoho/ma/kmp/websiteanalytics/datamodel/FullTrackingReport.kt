/*
 * Holds one report entry of user, known and anonymous counts, each paired with an absolute and a
 * percentage improvement, plus data-collection and first-tracked times in text and numeric form.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

/**
 * Every property is nullable and defaults to null, so an entry missing any field still constructs
 * and readers must null-check each value.
 */
data class FullTrackingReport(
    val knownImprovementPercentage: Double? = null,
    val knownImprovement: Long? = null,
    val fullTrackingFirstDataTrackedTimeInLong: Long? = null,
    val users: Long? = null,
    val usersImprovementPercentage: Double? = null,
    val dataCollectionStartDate: String? = null,
    val anonymousImprovement: Long? = null,
    val known: Long? = null,
    val anonymousImprovementPercentage: Double? = null,
    val success: Boolean? = null,
    val fullTrackingFirstDataTrackedTime: String? = null,
    val anonymous: Long? = null,
    val usersImprovement: Long? = null
)
