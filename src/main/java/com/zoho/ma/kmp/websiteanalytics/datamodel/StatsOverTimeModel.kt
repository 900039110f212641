/*
 * Carries a stats-over-time response: status fields plus an optional report list.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel

/**
 * Only the report list and count may be omitted.
 */
data class StatsOverTimeModel (
    val statusMessage  : String,
    val fullTrackingReports: List<StatsOverTime>? = null,
    val statusCode     : Long,
    val totalCount     : Long? = null,
    val status         : Boolean
) : WebsiteAnalyticsBaseModel()
