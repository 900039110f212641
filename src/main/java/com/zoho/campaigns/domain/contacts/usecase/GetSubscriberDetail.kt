/*
 * Fetches one subscriber's details by email through the subscriber data contract, using the
 * caller's RequestType, and reports back through the inherited use-case callback. The From value
 * supplied by the contract is passed through untouched beside the detail.
 */
package com.zoho.campaigns.domain.contacts.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.contacts.ZCSubscriberDataContract
import com.zoho.campaigns.domain.contacts.model.SubscriberDetail

class GetSubscriberDetail(private val dataContract: ZCSubscriberDataContract) : UseCase<GetSubscriberDetail.RequestValue, GetSubscriberDetail.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {

        // Success and failure map one-to-one onto onSuccess and onError, with no change to the
        // detail or the error.
        dataContract.getSubscriberDetail(requestValue.requestType, requestValue.emailId, object : ZCSubscriberDataContract.GetSubscriberDetailCallback {

            override fun onSubscriberLoaded(subscriberDetail: SubscriberDetail, from : From) {
                useCaseCallBack.onSuccess(ResponseValue(subscriberDetail, from))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    class RequestValue(val emailId: String, val requestType : RequestType) : UseCase.RequestValue
    class ResponseValue(val subscriberDetail: SubscriberDetail, val from: From) : UseCase.ResponseValue
}
