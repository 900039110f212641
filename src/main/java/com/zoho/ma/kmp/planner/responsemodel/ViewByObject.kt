/*
 * Decodes one status group of activities from JSON; snake_case keys map through SerialName, and
 * every field defaults to null, so absent keys decode without error.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ViewByObject(
    @SerialName("status_id")
    val statusId: String? = null,
    @SerialName("total_activity_count")
    val totalActivityCount: Int? = null,
    val activities: List<KanbanActivityObject>? = null,
    @SerialName("is_custom")
val isCustom: Boolean? = null,
val position: Int? = null,
val status: String? = null

)
