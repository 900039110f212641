/*
 * Deserializes a response whose required segments key holds a list of Segment.
 */
package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class GetSegmentsResponse(
    val segments: List<Segment>
)
