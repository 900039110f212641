/*
 * The outcome of syncing added subscribers: the list key and count on success, or an error.
 */
package com.zoho.campaigns.domain.contacts.event

import com.zoho.campaigns.base.AppError

sealed class OnAddSubscribersSyncedEvent {

  data class Success(val mailingListKey: String, val count: Int) : OnAddSubscribersSyncedEvent()

  data class Failure(val appError: AppError) : OnAddSubscribersSyncedEvent()
}
