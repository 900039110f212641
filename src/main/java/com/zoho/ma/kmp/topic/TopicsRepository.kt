/*
 * Calls the topics API and converts its response objects into data models, delivering them through
 * callbacks rather than return values. Lawful basis results go to separate success and error
 * lambdas. Topic lists go to a single completion handler as a success or failure result. On
 * failure, the API's error value is passed on unchanged.
 */
package com.zoho.ma.kmp.topic

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.topic.datamodel.LawFillBasisDataModel
import com.zoho.ma.kmp.topic.datamodel.LawfulBasis
import com.zoho.ma.kmp.topic.datamodel.Topic
import com.zoho.ma.kmp.topic.responseobjects.LawFillBasisResponseObject
import com.zoho.ma.kmp.topic.responseobjects.TopicListResponseObject
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess

class TopicsRepository(private val topicsApi: TopicsApi) {

    suspend fun getLawFillBasis(parameter: BaseParameter, onSuccess: (LawFillBasisDataModel) -> Unit, onError: (ZMAError) -> Unit) {
        when (val apiResult = topicsApi.getLawfulBasis(parameter)) {
            is ApiResultSuccess<*> -> {
                // The cast assumes a success from getLawfulBasis carries this type; any other
                // value would throw a ClassCastException.
                val response = apiResult.value as LawFillBasisResponseObject
                // Only the display name and consent type are kept for each basis.
                val lawfulBasisList = response.lawfulBasis.map { LawfulBasis(it.displayName, it.consentType) }
                val lawfulInfoDataModel = LawFillBasisDataModel(lawfulBasisList, response.isGdpr)
                onSuccess(lawfulInfoDataModel)
            }

            is ApiFailure -> {
                onError(apiResult.value)
            }
        }
    }

    suspend fun getTopics(parameter: BaseParameter, handler: OnCompleteHandler<List<Topic>>) {
        when (val apiResult = topicsApi.fetchTopics(parameter)) {
            is ApiResultSuccess<*> -> {

                val response = apiResult.value as TopicListResponseObject

                // Grouped responses list their topics under each product
                if (response.isGrouped > 0) {
                    // Any positive isGrouped flattens the products into one list and tags every
                    // topic with its product's id and name. For example, two products with three
                    // and two topics give five topics.
                    val topics =
                        response.products.flatMap {
                            it.topics.map { topic ->
                                Topic(
                                    topic.topicID,
                                    topic.topicName,
                                    it.productID,
                                    it.productName
                                )
                            }
                        }
                    handler.onComplete(ApiResultSuccess(topics))
                } else {
                    // Ungrouped topics are built from their id and name only.
                    val topics = response.topics.map { Topic(it.topicID, it.topicName) }
                    handler.onComplete(ApiResultSuccess(topics))
                }
            }

            is ApiFailure -> {
                // The error is rewrapped so the failure matches the handler's result type.
                handler.onComplete(ApiFailure(apiResult.value))
            }
        }
    }
}
