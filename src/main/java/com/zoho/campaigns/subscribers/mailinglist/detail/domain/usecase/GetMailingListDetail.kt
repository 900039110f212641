/*
 * Requests the detail of one mailing list and reports it through the inherited useCaseCallBack,
 * letting the caller choose a RequestType for the fetch. executeUseCase hands both RequestValue
 * fields to getMailingListDetail. On load, the MailingListDetail and the From value supplied by
 * the data contract travel together in ResponseValue. On failure, the AppError is forwarded
 * unchanged.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.mailinglist.datasource.MailingListDataContract
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.MailingListDetail

class GetMailingListDetail(private val mailingListDataContract: MailingListDataContract) :
    UseCase<GetMailingListDetail.RequestValue, GetMailingListDetail.ResponseValue>() {

    override fun executeUseCase(requestValue: GetMailingListDetail.RequestValue) {
        mailingListDataContract.getMailingListDetail(
            requestValue.requestType,
            requestValue.mailingListKey,
            object : MailingListDataContract.GetMailingListDetailCallback {
                // From is passed through untouched alongside the detail, so whatever the data
                // contract reports there reaches the caller in ResponseValue.from.
                override fun onMailingListDetailLoaded(mailingListDetail: MailingListDetail, from: From) {
                    useCaseCallBack.onSuccess(ResponseValue(mailingListDetail, from))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
    }

    /**
     * The arguments are forwarded in the order getMailingListDetail takes them: requestType first,
     * then mailingListKey.
     */
    class RequestValue(val requestType: RequestType, val mailingListKey: String) : UseCase.RequestValue

    class ResponseValue(val mailingListDetail: MailingListDetail, val from: From) : UseCase.ResponseValue

}
