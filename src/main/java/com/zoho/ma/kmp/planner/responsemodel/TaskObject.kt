/*
 * Decodes one task from JSON; name, id and completion flag must be present, while a missing
 * assignee list decodes as null.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TaskObject(
    @SerialName("task_name") val taskName: String,
    @SerialName("task_id") val taskId: String,
    val assignee: List<UserObject>? = null,
    @SerialName("is_completed") val isCompleted: Boolean,
)
