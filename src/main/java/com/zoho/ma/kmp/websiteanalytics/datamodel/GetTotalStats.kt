/*
 * Holds one set of traffic totals (views, sessions, users, rates, goals) as an element of the
 * fullTrackingReports list in GetTotalStatsModel.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

/**
 * Every field is nullable and defaults to null, so an instance can be built from any subset of
 * values; null means no value, not zero.
 */
data class GetTotalStats(
    val pageViews: Long? = null,
    val success: Boolean? = null,
    val fullTrackingFirstDataTrackedTime: String? = null,
    val uniquePageViews: Long? = null,
    val bounceRate: Double? = null,
    val entrances: Long? = null,
    val averageTimeOnPage: Double? = null,
    val exitRate: Double? = null,
    val fullTrackingFirstDataTrackedTimeInLong: Long? = null,
    val dataCollectionStartDate: String? = null,
    val pagesPerSession: Long? = null,
    val averageSessionDuration: Long? = null,
    val sessions: Long? = null,
    val percentageNewSessions: Long? = null,
    val newUsers: Long? = null,
    val users: Long? = null,
    val goals: Long? = null,
    val goalConversionRate: Long? = null,
    val exists: Long? = null
)
