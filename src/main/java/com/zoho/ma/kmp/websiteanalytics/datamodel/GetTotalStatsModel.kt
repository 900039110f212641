package com.zoho.ma.kmp.websiteanalytics.datamodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel

/**
 * @property statusCode Website Analytics message code
 * @property statusMessage Website Analytics message
 * @property totalCount Total count of [fullTrackingReports]
 *
 * @property status Success result
 */
data class GetTotalStatsModel internal constructor(
    val statusMessage: String,
    val fullTrackingReports: List<GetTotalStats>?,
    val statusCode: Long,
    val totalCount: Long?,
    val status: Boolean
) : WebsiteAnalyticsBaseModel()
