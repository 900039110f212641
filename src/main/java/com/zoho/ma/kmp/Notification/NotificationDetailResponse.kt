/*
 * Describes one notification record decoded from JSON by kotlinx.serialization, with each property
 * bound to its snake_case key through @SerialName.
 */
package com.zoho.ma.kmp.Notification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationDetailResponse(
    @SerialName("activity_time") val activityTime: Long,
    @SerialName("workspace_id") val workspaceId: String,
    @SerialName("is_clickable") val isClickable: Boolean,
    @SerialName("notification_type_id") val notificationTypeId: Double,
    @SerialName("name") val name: String,
    @SerialName("activity_id") val activityId: String,
    @SerialName("id") val id: String,
    @SerialName("is_notification_read") val isNotificationRead: Boolean
)
