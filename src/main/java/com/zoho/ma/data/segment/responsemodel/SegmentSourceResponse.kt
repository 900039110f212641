/*
 * Wraps the list of source entries found under the JSON key sources.
 */
package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The list has no default, so a payload without sources fails decoding.
 */
@Serializable
data class SegmentSourceResponse(
    @SerialName("sources") val segmentSource: List<SegmentSource>
)
