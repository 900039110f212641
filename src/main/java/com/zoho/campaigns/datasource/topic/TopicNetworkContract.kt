/*
 * Remote source for topics: fetches the list and creates a topic, delivering results through the
 * TopicDataContract callbacks.
 */
package com.zoho.campaigns.datasource.topic

interface TopicNetworkContract {

    fun fetchTopics(getTopicsCallback: TopicDataContract.GetTopicsCallback)

    fun addTopic(topicName : String, topicDesc : String, productId : String?, addTopicCallback: TopicDataContract.AddTopicCallback)

}
