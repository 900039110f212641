/*
 * Wraps a response status around an optional list of FullTrackingReport entries.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel

/**
 * Only statusMessage and statusCode are required; the list, count and flag may stay null.
 */
data class FullTrackingReportModel(
    val statusMessage: String,
    val fullTrackingReports: List<FullTrackingReport>? = null,
    val statusCode: Long,
    val totalCount: Long? = null,
    val status: Boolean? = null
) : WebsiteAnalyticsBaseModel()
