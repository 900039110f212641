/*
 * Adapts the mailing-list data source to the UseCase shape. executeUseCase passes the request's
 * type, start index, range and sort straight to getMailingLists and relays its callback: each load
 * becomes a ResponseValue for onSuccess, and any AppError goes to onError unchanged.
 */
package com.zoho.campaigns.subscribers.mailinglist.list.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.mailinglist.datasource.MailingListDataContract
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList

class GetMailingLists(private val mailingListDataContract: MailingListDataContract) : UseCase<GetMailingLists.RequestValue, GetMailingLists.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        mailingListDataContract.getMailingLists(requestValue.requestType, requestValue.fromIndex, requestValue.range, requestValue.sort, object : MailingListDataContract.GetMailingListsCallback {
            // The From value is passed through untouched, so callers can tell which source
            // produced this batch.
            override fun onMailingListsLoaded(mailingLists: List<MailingList>, isLoadMoreAvailable :Boolean, from: From) {
                useCaseCallBack.onSuccess(ResponseValue(mailingLists,isLoadMoreAvailable, from))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }

        })
    }


    /**
     * fromIndex and range select the slice to load, and sort is forwarded as a plain string.
     */
    class RequestValue(val requestType: RequestType, val fromIndex: Int, val range : Int,val sort : String) : UseCase.RequestValue

    class ResponseValue(val mailingLists : List<MailingList>,val isLoadMoreAvailable :Boolean, val from: From) : UseCase.ResponseValue
}
