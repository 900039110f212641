/*
 * Turns the response to an add-topic request into a Topic and passes it to the AddTopicCallback.
 * Only topic_id is read from the JSON; the name, description and product id come from the
 * constructor arguments.
 */
package com.zoho.campaigns.datasource.topic.parser

import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.topic.TopicDataContract
import com.zoho.campaigns.domain.topic.model.Topic
import org.json.JSONObject

class AddTopicParser(
    responseString: String, callback: TopicDataContract.AddTopicCallback,
    val topicName: String, val topicDesc: String, val productId: String?
) :
    BaseParser(responseString,callback){
    override fun parseSuccess() {
        val topic_id = JSONObject(responseString).optString("topic_id")
        (callback as TopicDataContract.AddTopicCallback).onSuccess(
            Topic(
            topic_id, topicName,
            topicDesc, productId = productId
        ))
    }
}
