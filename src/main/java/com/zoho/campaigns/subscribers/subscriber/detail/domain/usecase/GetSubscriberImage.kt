/*
 * Asks the data contract for a subscriber's image by URL and email address, then reports the
 * outcome to the use case's callback. On success, only the file path supplied by the data contract
 * is passed on, wrapped in a ResponseValue. On failure, the AppError is passed through unchanged.
 */
package com.zoho.campaigns.subscribers.subscriber.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.subscribers.subscriber.datasource.ZCSubscriberDataContract

class GetSubscriberImage(private val dataContract: ZCSubscriberDataContract) : UseCase<GetSubscriberImage.RequestValue, GetSubscriberImage.ResponseValue>() {
    override fun executeUseCase(requestValue: GetSubscriberImage.RequestValue) {
        dataContract.getSubscriberImage(requestValue.url, requestValue.emailId, object: ZCSubscriberDataContract.GetSubscriberImageCallback{
            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }

            override fun onSubscriberImageLoaded(filePath: String) {
                useCaseCallBack.onSuccess(GetSubscriberImage.ResponseValue(filePath))
            }

        })
    }

    /**
     * Note the order: the URL comes before the email, matching the data contract's parameter
     * order.
     */
    class RequestValue(val url: String, val emailId: String) : UseCase.RequestValue

    class ResponseValue(val filePath: String) : UseCase.ResponseValue

}
