/*
 * Describes one filter condition as a field id, UI and modifier type ids, and a list of values.
 */
package com.zoho.ma.data.campaignsV3.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only fieldId and value must be supplied; the two type ids fall back to their defaults.
 */
@Serializable
data class CriteriaCondition(
    @SerialName("field_id")
    val fieldId: Long,

    @SerialName("ui_type_id")
    val uiTypeId: Int = 11, // Default 11

    @SerialName("modifier_type_id")
    val modifierTypeId: Int = 1, // Default 1

    val value: List<CriteriaValue>
)
