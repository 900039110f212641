/*
 * Loads one mailing list's detail by key through the data contract and passes either the result or
 * the AppError to useCaseCallBack. The requestType goes through unchanged. The From value that the
 * contract reports is kept in ResponseValue, so callers can tell where the detail came from.
 */
package com.zoho.campaigns.domain.mailinglist.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.mailinglist.MailingListDataContract
import com.zoho.campaigns.domain.mailinglist.model.MailingListDetail

class GetMailingListDetail(private val mailingListDataContract: MailingListDataContract): UseCase<GetMailingListDetail.RequestValue, GetMailingListDetail.ResponseValue>(){

    override fun executeUseCase(requestValue: RequestValue) {
        mailingListDataContract.getMailingListDetail(requestValue.requestType, requestValue.mailingListKey, object: MailingListDataContract.GetMailingListDetailCallback{
            override fun onMailingListDetailLoaded(mailingListDetail: MailingListDetail, from: From) {
                useCaseCallBack.onSuccess(ResponseValue( mailingListDetail, from))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    /**
     * mailingListKey is not checked here, so an empty key reaches the data contract as it is.
     */
    class RequestValue(val requestType : RequestType, val mailingListKey : String) : UseCase.RequestValue
    class ResponseValue( val mailingListDetail : MailingListDetail, val from: From) : UseCase.ResponseValue
}
