/*
 * Fetches one subscriber's detail from the data contract, keyed by email address and request type,
 * and passes the outcome to the use case's callback. On a successful load, the detail and the From
 * value supplied by the data contract are wrapped in a ResponseValue for onSuccess. When no data
 * is available, the AppError goes straight to onError.
 */
package com.zoho.campaigns.subscribers.subscriber.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.subscriber.datasource.ZCSubscriberDataContract
import com.zoho.campaigns.subscribers.subscriber.detail.domain.model.SubscriberDetail

class GetSubscriberDetail(private val dataContract: ZCSubscriberDataContract) : UseCase<GetSubscriberDetail.RequestValue, GetSubscriberDetail.ResponseValue>() {
    override fun executeUseCase(requestValue: RequestValue) {
        // Each execution registers a fresh anonymous callback, so results are passed on without
        // being stored in this use case.
        dataContract.getSubscriberDetail(requestValue.requestType, requestValue.emailId, object: ZCSubscriberDataContract.GetSubscriberDetailCallback{
            override fun onSubscriberLoaded(subscriberDetail: SubscriberDetail, from: From) {
                val value = ResponseValue(subscriberDetail, from)
                useCaseCallBack.onSuccess(value)
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    class RequestValue(val emailId: String, val requestType: RequestType) : UseCase.RequestValue

    class ResponseValue(val subscriberDetail: SubscriberDetail, val from: From) : UseCase.ResponseValue

}
