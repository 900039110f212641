package com.zoho.ma.kmp.websiteanalytics.datamodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel

/**
 * Every field defaults to null, so this builds with no arguments; status, statusCode and
 * fullTrackingReports each need a null check.
 */
data class TrafficSourceModel(
    /**
     * Status message of the API call
     */
    val statusMessage: String? = null,

    /**
    Collection of [TrafficSource] and its attribute values

     */
    val fullTrackingReports: List<TrafficSource>? = null,

    /**
    Status code of the API call
     */
    val statusCode: Long? = null,

    /**
     * Count of the results obtained
     */
    val totalCount: Long? = null,

    /**
    indicates the execution status of the API
     */
    val status: Boolean? = null,
): WebsiteAnalyticsBaseModel()
