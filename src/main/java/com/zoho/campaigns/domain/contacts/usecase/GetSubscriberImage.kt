/*
 * Retrieves a subscriber's image from a URL, keyed by email, through the subscriber data contract.
 * It hands back the path of the resulting file, or the contract's AppError, through the inherited
 * use-case callback.
 */
package com.zoho.campaigns.domain.contacts.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.contacts.ZCSubscriberDataContract

class GetSubscriberImage(private val dataContract: ZCSubscriberDataContract) : UseCase<GetSubscriberImage.RequestValue, GetSubscriberImage.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.getSubscriberImage(requestValue.url, requestValue.emailId, object : ZCSubscriberDataContract.GetSubscriberImageCallback {
            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }

            override fun onSubscriberImageLoaded(filePath: String) {
                useCaseCallBack.onSuccess(ResponseValue(filePath))
            }
        })
    }

    /**
     * Both url and emailId are forwarded as given; nothing here validates them.
     */
    class RequestValue(val url: String, val emailId: String) : UseCase.RequestValue
    class ResponseValue(val filePath: String) : UseCase.ResponseValue
}
