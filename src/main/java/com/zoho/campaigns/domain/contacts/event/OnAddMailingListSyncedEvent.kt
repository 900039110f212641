/*
 * The result of syncing a newly added mailing list: its name on success, or the error.
 */
package com.zoho.campaigns.domain.contacts.event

import com.zoho.campaigns.base.AppError

sealed class OnAddMailingListSyncedEvent {

  data class Success(val mailingListName: String) : OnAddMailingListSyncedEvent()

  class Failure(val appError: AppError) : OnAddMailingListSyncedEvent()
}
