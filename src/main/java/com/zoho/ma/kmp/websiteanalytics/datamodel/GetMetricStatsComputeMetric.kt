/*
 * Describes one row of website metrics for a dimension value, with view, session, user, goal and
 * rate figures.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

/**
 * All fields default to null, so a row may carry only some of the metrics, and data-class equality
 * compares every field.
 */
data class GetMetricStatsComputeMetric(
    val primaryDimension: String? = null,
    val pageViews: Long? = null,
    val originalDimension: String? = null,
    val uniquePageViews: Long? = null,
    val bounceRate: Double? = null,
    val entrances: Long? = null,
    val averageTimeOnPage: Double? = null,
    val exitRate: Double? = null,
    val pagesPerSession: Long? = null,
    val averageSessionDuration: Long? = null,
    val sessions: Long? = null,
    val percentageNewSession: Long? = null,
    val newUsers: Long? = null,
    val users: Long? = null,
    val goals: Long? = null,
    val goalsConversionRate: Long? = null,
    val exists: Long? = null,
)
