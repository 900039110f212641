/*
 * Wraps a location-stats response: only statusMessage is required; the reports, counts and status
 * flag default to null when omitted.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel

data class StatsByLocationModel(
    val statusMessage: String,
    val fullTrackingReports: List<StatsByLocation>? = null,
    val statusCode: Long? = null,
    val totalCount: Long? = null,
    val status: Boolean? = null
) : WebsiteAnalyticsBaseModel()
