/*
 * Turns a request to create a topic into a call on TopicDataContract.addTopic and relays the
 * asynchronous outcome. The created Topic is wrapped in a ResponseValue and sent to
 * useCaseCallBack.onSuccess, while a data-source failure goes to onError unchanged.
 */
package com.zoho.campaigns.domain.topic.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.topic.TopicDataContract
import com.zoho.campaigns.domain.topic.model.Topic

class AddTopic(private val topicDataContract: TopicDataContract) :
        UseCase<AddTopic.RequestValue, AddTopic.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        topicDataContract.addTopic(requestValue.topicName, requestValue.topicDesc,
                requestValue.productId, object : TopicDataContract.AddTopicCallback {
            override fun onSuccess(topic: Topic) {
                useCaseCallBack.onSuccess(ResponseValue(topic))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    /**
     * productId may be null; it is handed to addTopic as is, after the name and description.
     */
    class RequestValue(val topicName: String, val topicDesc: String, val productId: String?) :
            UseCase.RequestValue

    class ResponseValue(val topic: Topic) : UseCase.ResponseValue
}
