package com.zoho.ma.kmp.websiteanalytics.datamodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel

/**
 * @property statusCode Website Analytics message code
 * @property statusMessage Website Analytics message
 * @property totalCount Total count of [fullTrackingReports]
 *
 * @property status Success result
 */
data class GetMetricStatsModel internal constructor(
    val statusMessage: String,
    val fullTrackingReports: List<GetMetricStats>? = null,
    val statusCode: Long,
    val totalCount: Long? = null,
    val status: Boolean? = null
) : WebsiteAnalyticsBaseModel()
