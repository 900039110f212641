/*
 * Adds subscribers to an existing mailing list by forwarding the list key and raw email address
 * text to ZCSubscriberDataContract.addSubscribers. The use case returns no response of its own.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.domain.usecase

import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.subscribers.subscriber.datasource.ZCSubscriberDataContract

class AddSubscriber(private val dataContract: ZCSubscriberDataContract)
    : UseCase<AddSubscriber.RequestValue, AddSubscriber.ResponseValue>(){

    class RequestValue(val mailingListKey: String, val emailAddresses: String)
        : UseCase.RequestValue

    class ResponseValue : UseCase.ResponseValue

    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.addSubscribers(requestValue.mailingListKey,requestValue.emailAddresses)
    }

}
