/*
 * Holds a segment's per-channel report figures, one optional SegmentReportMetric per outcome, in a
 * form kotlinx.serialization can decode.
 */
package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so input that omits a metric still decodes and leaves that metric
 * null.
 */
@Serializable
data class SegmentChannelReportSummary(
    val sent: SegmentReportMetric? = null,
    val delivered: SegmentReportMetric? = null,
    val hardBounced: SegmentReportMetric? = null,
    val softBounced: SegmentReportMetric? = null,
    val opens: SegmentReportMetric? = null,
    val clicks: SegmentReportMetric? = null,
    val ctor: SegmentReportMetric? = null,
    val replied: SegmentReportMetric? = null,
    val unsubscribed: SegmentReportMetric? = null,
    val spam: SegmentReportMetric? = null,
)
