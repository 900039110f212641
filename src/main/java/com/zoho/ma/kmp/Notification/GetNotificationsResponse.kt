package com.zoho.ma.kmp.Notification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Network Model class for parsing NotificationDetails */

@Serializable
data class GetNotificationsResponse(
    @SerialName("total_count")
    val totalCount: Int,
    @SerialName("notification_details")
    val notificationDetail: List<NotificationDetailResponse>,
)
