package com.zoho.ma.kmp.Notification

/** Data Model class for Notification-related Details */

class NotificationDetail(
        val activityTime: Long,
        val workspaceId: String,
        val isClickable: Boolean,
        val notificationTypeId: Double,
        val name: String,
        val activityId: String,
        val id: String,
        val isNotificationRead: Boolean,
)
