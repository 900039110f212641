/*
 * Outcome of syncing a new mailing list: its name, or an AppError.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.event

import com.zoho.campaigns.base.AppError

sealed class OnAddMailingListSyncedEvent {
    data class Success(val mailingListName: String)
    class Failure(val appError: AppError)
}
