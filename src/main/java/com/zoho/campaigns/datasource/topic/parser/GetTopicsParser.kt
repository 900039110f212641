/*
 * Builds a list of Topic objects from the topicDetails array of a topics response and hands it to
 * the GetTopicsCallback, tagged as network data. A missing or empty array is reported as no server
 * data instead.
 */
package com.zoho.campaigns.datasource.topic.parser

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.topic.TopicDataContract
import com.zoho.campaigns.domain.topic.model.Topic
import org.json.JSONObject

class GetTopicsParser(responseString: String, callback: TopicDataContract.GetTopicsCallback) :
    BaseParser(responseString,callback){

    override fun parseSuccess() {
        val listOfTopics = mutableListOf<Topic>()
        // The takeIf sends an empty array to the elvis branch, so onSuccess is only called with at
        // least one topic. For example, a topicDetails array of length 0 yields onDataNotAvailable
        // with NO_SERVER_DATA.
        JSONObject(responseString).optJSONArray("topicDetails")?.takeIf { it.length() > 0 }?.let {
            (0 until it.length()).forEach { i ->
                JSONObject(responseString).optJSONArray("topicDetails").optJSONObject(i).let {topicDetail ->
                    listOfTopics.add(Topic(topicDetail.optString("topicId"),topicDetail.optString("topicName"),
                    topicDetail.optString("topicDesc"), topicDetail.optString("primaryList"),
                        topicDetail.optString("productId"), topicDetail.optString("productName")))
                }
            }
            (callback as TopicDataContract.GetTopicsCallback).onSuccess(listOfTopics, false, From.NETWORK)
        } ?: callback.onDataNotAvailable(
                AppError(
                    ErrorType.NO_SERVER_DATA
                )
            )
    }
}
