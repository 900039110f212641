/*
 * Carries the AppError from a failed subscriber sync, compared by value.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.event

import com.zoho.campaigns.base.AppError

data class OnSubscribersSyncFailedEvent(val appError: AppError)
