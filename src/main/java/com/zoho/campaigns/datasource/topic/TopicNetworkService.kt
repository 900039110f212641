/*
 * Lists and creates topics over HTTP and reports each outcome through the caller's callback. Each
 * operation first asks RetrofitNetworkService for a configured OkHttpClient, builds a
 * TopicRetrofitService on it, and enqueues the call asynchronously. A successful response's raw
 * text goes to a parser that drives the callback. Client-setup errors, transport failures and
 * missing bodies go to onDataNotAvailable on the same callback, viewed as
 * AppDataSource.AppCallback. One shared instance is kept in the companion object.
 */
package com.zoho.campaigns.datasource.topic

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.RetrofitNetworkService
import com.zoho.campaigns.data.remote.RetrofitUtil
import com.zoho.campaigns.datasource.topic.parser.AddTopicParser
import com.zoho.campaigns.datasource.topic.parser.GetTopicsParser
import com.zoho.campaigns.util.DebugUtil
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TopicNetworkService private constructor(
    private val retrofitNetworkService: RetrofitNetworkService
) : TopicNetworkContract {

    override fun fetchTopics(getTopicsCallback : TopicDataContract.GetTopicsCallback) {
        // The callback must also implement AppDataSource.AppCallback; otherwise this cast throws
        // ClassCastException before any request is made.
        val appCallback = getTopicsCallback as AppDataSource.AppCallback
        retrofitNetworkService.getRetrofitHeaderParam(object : RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(client: OkHttpClient) {

                val topicService = RetrofitUtil.getRetrofitInstance(client, TopicRetrofitService::class.java);
                // If the service yields no Call, the method returns here without invoking any
                // callback.
                val topics = topicService.getTopics() ?: return
                topics.enqueue(object : Callback<ResponseBody> {

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // Retrofit gives a null body for non-2xx responses, so those are
                        // reported as ErrorType.OTHER. string() consumes the body, so it is read only
                        // once.
                        var responseBodyString = response.body()?.string() ?: run {
                            appCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                            return
                        }
                        DebugUtil.logD(responseBodyString);

                        // The parser, not this class, decides between success and error callbacks
                        // based on the response text.
                        GetTopicsParser(responseBodyString, getTopicsCallback).parse()
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        // Transport failures lose their Throwable and are reported as
                        // ErrorType.OTHER.
                        appCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                    }
                })
            }

            // Errors from obtaining the client are forwarded unchanged, unlike request failures,
            // which become ErrorType.OTHER.
            override fun onFailed(appError: AppError) {
                appCallback.onDataNotAvailable(appError)
            }
        }, false)
    }

    /**
     * Builds a JSON object of the topic fields, sends it serialized, and lets AddTopicParser
     * report the result.
     */
    override fun addTopic(topicName: String, topicDesc: String, productId: String?, addTopicCallback: TopicDataContract.AddTopicCallback) {
        val appCallback = addTopicCallback as AppDataSource.AppCallback

        var detailsJSONObject = JSONObject()
        detailsJSONObject.put("topic_name", topicName)
        detailsJSONObject.put("topic_desc", topicDesc)
        // With a null productId the "product_id" key is left out entirely rather than sent as JSON
        // null.
        productId?.let {
            detailsJSONObject.put("product_id", productId)
        }

        retrofitNetworkService.getRetrofitHeaderParam(object : RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(client: OkHttpClient) {

                val topicService = RetrofitUtil.getRetrofitInstance(client, TopicRetrofitService::class.java);
                // The whole JSON object travels as one string in the "details" query parameter,
                // e.g. an object holding topic_name and topic_desc keys.
                val topics = topicService.addTopic(detailsJSONObject.toString()) ?: return
                topics.enqueue(object : Callback<ResponseBody> {

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        var responseBodyString = response.body()?.string() ?: run {
                            appCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                            return
                        }
                        DebugUtil.logD(responseBodyString);

                        // The submitted name, description and product id are passed to the parser
                        // together with the response text.
                        AddTopicParser(responseBodyString, addTopicCallback, topicName, topicDesc, productId).parse()
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        appCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                    }
                })
            }

            override fun onFailed(appError: AppError) {
                appCallback.onDataNotAvailable(appError)
            }
        }, false)
    }

    companion object {
        private var instance : TopicNetworkService? = null
        /**
         * Creates the instance on the first call only; later calls return that instance and ignore
         * their argument.
         */
        fun newInstance(retrofitNetworkService: RetrofitNetworkService): TopicNetworkService {
            if (instance == null) {
                instance = TopicNetworkService(retrofitNetworkService)
            }
            return instance!!
        }
    }
}
