/*
 * Syncs mailing lists from a last-synced time through the data contract. It returns the lists,
 * their From source and two contact totals through useCaseCallBack, or the AppError on failure.
 * requestType and filterOptions pass through unchanged.
 */
package com.zoho.campaigns.domain.mailinglist.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.mailinglist.MailingListDataContract
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.mailinglist.model.MailingList

class SyncMailingLists(private val mailingListDataContract: MailingListDataContract) : UseCase<SyncMailingLists.RequestValue, SyncMailingLists.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        mailingListDataContract.syncMailingLists(requestValue.requestType, requestValue.lastSyncedTime, requestValue.filterOptions, object : MailingListDataContract.SyncMailingListsCallback {
            override fun onSyncMailingListsLoaded(mailingLists: List<MailingList>, from: From, totalContactsCount : Long, totalDoNotMailContacts : Long) {
                // The contract's totalDoNotMailContacts is stored as
                // ResponseValue.totalDoNotMailCount. Only the name differs; the Long value is the
                // same.
                useCaseCallBack.onSuccess(ResponseValue(mailingLists, from, totalContactsCount, totalDoNotMailContacts))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    /**
     * lastSyncedTime is forwarded as it is, with no check here for zero or negative values.
     */
    class RequestValue(val requestType: RequestType, val lastSyncedTime: Long, val filterOptions: FilterOptions) : UseCase.RequestValue

    class ResponseValue(val mailingLists: List<MailingList>, val from: From, val totalContactsCount: Long, val totalDoNotMailCount: Long) : UseCase.ResponseValue
}
