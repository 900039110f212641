/*
 * Routes topic requests between the local database and the network, and keeps the database updated
 * with what the network returns. Network results pass through wrapper callbacks that write to the
 * database before forwarding to the caller, so stored data is current when the caller hears of
 * success. One shared instance is kept in the companion object.
 */
package com.zoho.campaigns.datasource.topic

import android.annotation.SuppressLint
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.topic.model.Topic

class TopicDataManager(val topicDatabaseContract: TopicDatabaseContract, val topicNetworkContract: TopicNetworkContract): TopicDataContract {

    override fun getTopics(requestType: RequestType, getTopicsCallback: TopicDataContract.GetTopicsCallback) {
        when(requestType){
            RequestType.DATABASE_ONLY -> {
                topicDatabaseContract.getTopics(getTopicsCallback)
            }
            RequestType.NETWORK_ONLY -> {
                // Wraps the caller's callback so fetched topics replace the stored ones, through
                // addTopics' default deleteAndInsert of true, before the caller sees them; errors
                // pass straight through.
                topicNetworkContract.fetchTopics(object : TopicDataContract.GetTopicsCallback{

                    override fun onSuccess(topicsList: List<Topic>, isLoadMore: Boolean, from: From) {
                        topicDatabaseContract.addTopics(topicsList)
                        getTopicsCallback.onSuccess(topicsList, isLoadMore, from)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        getTopicsCallback.onDataNotAvailable(appError)
                    }

                })
            }
            RequestType.DATABASE_AND_NETWORK -> {
                // Queries the database first, then the network, with the same callback, so the
                // caller may be called twice: for example cached rows tagged From.DATABASE, or
                // NO_LOCAL_DATA when storage is empty, followed by the network outcome.
                getTopics(RequestType.DATABASE_ONLY, getTopicsCallback)
                getTopics(RequestType.NETWORK_ONLY, getTopicsCallback)
            }
        }
    }

    override fun addTopic(topicName: String, topicDesc: String, productId : String?, addTopicCallback: TopicDataContract.AddTopicCallback) {
        topicNetworkContract.addTopic(topicName, topicDesc, productId ,object : TopicDataContract.AddTopicCallback{

            override fun onSuccess(topic: Topic) {
                // A newly created topic is appended with deleteAndInsert false, so existing stored
                // topics are kept.
                topicDatabaseContract.addTopics(listOf(topic), false)
                addTopicCallback.onSuccess(topic)
            }

            override fun onDataNotAvailable(appError: AppError) {
                addTopicCallback.onDataNotAvailable(appError)
            }

        })
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: TopicDataManager? = null

        /**
         * Later calls return the first instance and ignore the contracts they pass.
         */
        fun getInstance(topicDatabaseContract: TopicDatabaseContract, topicNetworkContract: TopicNetworkContract): TopicDataManager {
            if(instance == null){
                instance = TopicDataManager(topicDatabaseContract, topicNetworkContract)
            }
            return instance!!
        }
    }

}
