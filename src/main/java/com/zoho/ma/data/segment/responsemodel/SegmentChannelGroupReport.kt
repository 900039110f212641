/*
 * Wraps an optional report summary; a missing summary key decodes as null.
 */
package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class SegmentChannelGroupReport(
    val summary: SegmentChannelReportSummary? = null
)
