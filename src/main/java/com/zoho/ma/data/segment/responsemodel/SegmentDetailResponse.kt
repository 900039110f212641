/*
 * Decodes a JSON object whose required segment key holds the segment details.
 */
package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class SegmentDetailResponse(
    val segment: SegmentDetail,
)
