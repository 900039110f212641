/*
 * Groups leads-growth series by contact type, decoded from snake_case JSON keys with
 * kotlinx.serialization.
 */
package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails unless all three keys are present.
 */
@Serializable
data class SegmentLeadsGrowth(
    @SerialName("anonymous_contacts")
    val anonymousContacts:List<LeadsGrowthData>,
    @SerialName("all_contacts")
    val allContacts:List<LeadsGrowthData>,
    @SerialName("known_contacts")
    val knownContacts:List<LeadsGrowthData>
)
