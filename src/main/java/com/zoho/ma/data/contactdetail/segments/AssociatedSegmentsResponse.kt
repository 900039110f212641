/*
 * Models a segments reply whose list entries are decoded through AssociatedSegment's generated
 * serializer.
 */
package com.zoho.ma.data.contactdetail.segments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key must be present, and an empty associated_segments array decodes to an empty list.
 */
@Serializable
data class AssociatedSegmentsResponse(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("associated_segments")
    val associatedSegments: List<AssociatedSegment>,
    @SerialName("status_code")
    val statusCode: Long,
    @SerialName("status")
    val status: Boolean,
)
