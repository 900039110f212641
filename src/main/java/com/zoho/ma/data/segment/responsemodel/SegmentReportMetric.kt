/*
 * Holds three optional numeric report values, each null when the decoded payload omits it.
 */
package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class SegmentReportMetric(
    val trend: Double? = null,
    val count: Double? = null,
    val difference: Double? = null
)
