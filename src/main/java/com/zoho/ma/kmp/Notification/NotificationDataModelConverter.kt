/*
 * Converts a parsed notification response into the NotificationDetail model by copying each field.
 */
package com.zoho.ma.kmp.Notification

class NotificationDataModelConverter {
    /**
     * Every field is copied as is, with no defaults or reformatting. A field added to both types
     * must also be added here, or it stays unset.
     */
    fun convertNotificationDetail( notificationDetailResponse: NotificationDetailResponse): NotificationDetail {
        return NotificationDetail(
            activityTime = notificationDetailResponse.activityTime,
            workspaceId = notificationDetailResponse.workspaceId,
            isClickable = notificationDetailResponse.isClickable,
            notificationTypeId = notificationDetailResponse.notificationTypeId,
            name = notificationDetailResponse.name,
            activityId = notificationDetailResponse.activityId,
            id = notificationDetailResponse.id,
            isNotificationRead = notificationDetailResponse.isNotificationRead
        )
    }
}
