/*
 * Loads the LocalSubscribers of one mailing list from MailingListDataContract and hands the result
 * to the inherited useCaseCallBack. The key in RequestValue goes straight to getLocalSubscribers.
 * Its anonymous callback either wraps the loaded data in ResponseValue as a success or passes the
 * AppError on as an error.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.subscribers.mailinglist.datasource.MailingListDataContract
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.LocalSubscribers

class GetLocalSubscribers(private val mailingListDataContract: MailingListDataContract) : UseCase<GetLocalSubscribers.RequestValue, GetLocalSubscribers.ResponseValue>() {

    override fun executeUseCase(requestValue: GetLocalSubscribers.RequestValue) {
        mailingListDataContract.getLocalSubscribers(requestValue.mailingLisKey, object : MailingListDataContract.GetLocalSubscribersCallback {
            override fun onLocalSubscribersLoaded(localSubscribers: LocalSubscribers) {
                useCaseCallBack.onSuccess(ResponseValue(localSubscribers))
            }

            // No ResponseValue is built on failure; the caller receives the data source's AppError
            // exactly as given, with no mapping or fallback here.
            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    class RequestValue(val mailingLisKey: String) : UseCase.RequestValue

    class ResponseValue(val localSubscribers: LocalSubscribers) : UseCase.ResponseValue
}
