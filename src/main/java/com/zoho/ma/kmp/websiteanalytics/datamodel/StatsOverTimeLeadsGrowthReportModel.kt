/*
 * Wraps leads-growth points; statusMessage and statusCode are required, while the point list and
 * status flag default to null.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel

data class StatsOverTimeLeadsGrowthReportModel(
    val statusMessage: String,
    val statusCode: Long,
    val leadsGrowthReports: List<StatsOverTimeLeadsGrowthReport>? = null,
    val status: Boolean? = null
) : WebsiteAnalyticsBaseModel()
