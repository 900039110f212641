/*
 * Carries nullable integer delivery and engagement counts decoded by kotlinx.serialization,
 * mapping snake_case JSON keys through @SerialName.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present, though its
 * value may be null.
 */
@Serializable
data class ReportSummary(
    val deferred: Int?,
    val replied: Int?,
    val scheduled: Int?,
    val queued: Int?,
    val delivered: Int?,
    @SerialName("hard_bounced") val hardBounced: Int?,
    @SerialName("soft_bounced") val softBounced: Int?,
    val sent: Int?,
    val optout: Int?,
    val opens: Int?,
    val clicks: Int?,
    val spam: Int?,
    @SerialName("pending_delivery") val pendingDelivery: Int?,
    @SerialName("mta_queue") val mtaQueue: Int?
)
