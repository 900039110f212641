/*
 * Event types for a de-registration outcome, where a failure carries an AppError.
 */
package com.zoho.campaigns.pushnotification.events

import com.zoho.campaigns.base.AppError

sealed class OnDeRegisterPushNotificationEvent {
    class Success
    data class Failure(val appError: AppError)
}
