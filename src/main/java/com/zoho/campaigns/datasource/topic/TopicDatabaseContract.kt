/*
 * Local store for topics: reads all topics through a callback, and writes a list either replacing
 * or appending.
 */
package com.zoho.campaigns.datasource.topic

import com.zoho.campaigns.domain.topic.model.Topic

interface TopicDatabaseContract {

    fun getTopics(topicsCallback: TopicDataContract.GetTopicsCallback)

    fun addTopics(topicsList: List<Topic>, deleteAndInsert : Boolean = true)

}
