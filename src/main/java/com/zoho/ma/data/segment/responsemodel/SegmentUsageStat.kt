package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents one module usage stat entry for a segment.
 * Field names are serialized in snake_case.
 */
@Serializable
data class SegmentUsageStat(
    @SerialName("module_name") val moduleName: String,
    @SerialName("count") val count: Long,
    @SerialName("module_percentage") val modulePercentage: Double,
)
