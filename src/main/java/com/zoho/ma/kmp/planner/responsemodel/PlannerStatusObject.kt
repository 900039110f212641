/*
 * Describes one planner status, mapping snake_case JSON keys such as status_id and is_custom onto
 * Kotlin properties.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlannerStatusObject(
    @SerialName("icon_identifier")
    val iconIdentifier: Int,
    @SerialName("status_id")
    val statusId: String,
    @SerialName("is_custom")
    val isCustom: Boolean,
    val position: Int,
    val status: String,
)
