/*
 * Holds one segment entry decoded by kotlinx.serialization from snake_case JSON keys; no field has
 * a default, so each key must be present.
 */
package com.zoho.ma.data.contactdetail.segments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssociatedSegment(
    @SerialName("segment_name")
    val segmentName: String,
    @SerialName("segment_id")
    val segmentID: String,
    @SerialName("is_feature_locked")
    val isFeatureLocked: Boolean,
)
