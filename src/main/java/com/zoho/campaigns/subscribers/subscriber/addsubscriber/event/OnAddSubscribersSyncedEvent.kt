/*
 * Outcome of syncing added subscribers: list key and count, or an AppError.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.event

import com.zoho.campaigns.base.AppError

sealed class OnAddSubscribersSyncedEvent {
    data class Success(val mailingListKey: String,val count: Int)
    data class Failure(val appError: AppError)
}
