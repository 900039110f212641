/*
 * Decodes one channel's report metrics with kotlinx.serialization; every field defaults to null,
 * so a missing key leaves it null, and keys must match the property names exactly, such as
 * hardBounced.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class ChannelReportSummary(
    val sent: ReportMetric? = null,
    val delivered: ReportMetric? = null,
    val hardBounced: ReportMetric? = null,
    val softBounced: ReportMetric? = null,
    val opens: ReportMetric? = null,
    val clicks: ReportMetric? = null,
    val ctor: ReportMetric? = null,
    val replied: ReportMetric? = null,
    val unsubscribed: ReportMetric? = null,
    val spam: ReportMetric? = null
)
