/*
 * Wraps an optional summary; an absent summary key decodes to null.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChannelGroupReport(
    @SerialName("summary") val summary: ChannelReportSummary? = null
)
