/*
 * Wraps a visitor-report response whose status fields and report list may all be missing.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel

/**
 * Unlike StatsOverTimeModel, even the status fields are optional.
 */
data class TKAVisitorsModel (
    val statusMessage        : String? = null,
    val fullTrackingReports: List<TKAVisitors>? = null,
    val statusCode           : Long? = null,
    val totalCount           : Long? = null,
    val status               : Boolean? = null
) : WebsiteAnalyticsBaseModel()
