/*
 * Wraps a list of SessionByDevice reports with status fields; only statusMessage must be passed,
 * and every other field defaults to null.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel

data class SessionByDeviceModel(
    val statusMessage: String,
    val fullTrackingReports: List<SessionByDevice>? = null,
    val statusCode: Long? = null,
    val totalCount: Long? = null,
    val status: Boolean? = null,
) : WebsiteAnalyticsBaseModel()
