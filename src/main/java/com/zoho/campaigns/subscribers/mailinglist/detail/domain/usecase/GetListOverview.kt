/*
 * Fetches the overview of one mailing list from MailingListDataContract and relays the outcome to
 * the inherited useCaseCallBack. executeUseCase passes the RequestValue key to getListOverview
 * with an anonymous callback. A loaded ListOverview is wrapped in ResponseValue and reported as a
 * success, and an AppError is forwarded unchanged as an error.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.subscribers.mailinglist.datasource.MailingListDataContract
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.ListOverview

class GetListOverview(private val mailingListDataContract: MailingListDataContract) : UseCase<GetListOverview.RequestValue, GetListOverview.ResponseValue>() {

    override fun executeUseCase(requestValue: GetListOverview.RequestValue) {
        // executeUseCase returns nothing itself, so the result reaches the caller only through one
        // of the two callback methods below.
        mailingListDataContract.getListOverview(requestValue.mailingLisKey, object : MailingListDataContract.GetListOverviewCallback {
            override fun onListOverviewLoaded(listOverview: ListOverview) {
                useCaseCallBack.onSuccess(ResponseValue(listOverview))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    class RequestValue(val mailingLisKey: String) : UseCase.RequestValue

    class ResponseValue(val listOverview: ListOverview) : UseCase.ResponseValue

}
