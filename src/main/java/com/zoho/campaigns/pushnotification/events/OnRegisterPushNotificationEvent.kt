/*
 * Event types for registration, where success carries the installation ID and failure an AppError.
 */
package com.zoho.campaigns.pushnotification.events

import com.zoho.campaigns.base.AppError

sealed class OnRegisterPushNotificationEvent {
    data class Success(val installationId: String)
    data class Failure(val appError: AppError)
}
