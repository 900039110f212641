/*
 * Defines the topic data layer: a list request whose source is chosen by RequestType, and topic
 * creation, each reporting through a callback. Failures arrive through onDataNotAvailable, which
 * both callbacks inherit from AppDataSource.AppCallback.
 */
package com.zoho.campaigns.datasource.topic

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.topic.model.Topic

interface TopicDataContract {

    fun getTopics(requestType : RequestType, getTopicsCallback: GetTopicsCallback)

    fun addTopic(topicName : String, topicDesc : String, productId : String?, addTopicCallback: AddTopicCallback)

    interface GetTopicsCallback : AppDataSource.AppCallback {
        fun onSuccess(topicsList: List<Topic>, isLoadMore: Boolean, from: From )
    }

    interface AddTopicCallback : AppDataSource.AppCallback {
        fun onSuccess(topic : Topic)
    }

}
