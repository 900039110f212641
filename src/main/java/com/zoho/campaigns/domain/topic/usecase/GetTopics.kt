/*
 * Fetches the topic list for a given RequestType through TopicDataContract.getTopics and turns the
 * callback result into this use case's response. The list, the isLoadMore flag and the From value
 * are packed into one ResponseValue for useCaseCallBack.onSuccess, and an AppError from the data
 * source is forwarded to onError.
 */
package com.zoho.campaigns.domain.topic.usecase

import android.content.ContentValues.TAG
import android.util.Log

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.topic.TopicDataContract
import com.zoho.campaigns.domain.topic.model.Topic

class GetTopics(private val topicDataContract: TopicDataContract) :
        UseCase<GetTopics.RequestValue, GetTopics.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        Log.d(TAG, "executeUseCase: getMailingList: also 1 onTopicDataAvailable: power")
        topicDataContract.getTopics(requestValue.requestType,
                object : TopicDataContract.GetTopicsCallback {
                    override fun onSuccess(topicsList: List<Topic>, isLoadMore: Boolean, from: From) {
                        useCaseCallBack.onSuccess(ResponseValue(topicsList, isLoadMore, from))
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        useCaseCallBack.onError(appError)
                    }
                })
    }

    /**
     * isLoadMore is a var, so a consumer can change it after the response is built, while the
     * topic list and From stay fixed.
     */
    class ResponseValue(val topicsList: List<Topic>, var isLoadMore: Boolean, val from: From) : UseCase.ResponseValue

    class RequestValue(val requestType: RequestType) : UseCase.RequestValue
}
