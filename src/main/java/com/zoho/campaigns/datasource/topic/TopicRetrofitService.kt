/*
 * Retrofit endpoints on zc/v2/topics: GET lists topics, POST creates one from a "details" query
 * parameter.
 */
package com.zoho.campaigns.datasource.topic

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TopicRetrofitService {

    @GET("zc/v2/topics")
    fun getTopics() : Call<ResponseBody>?

    @POST("zc/v2/topics")
    fun addTopic(@Query("details") details: String) : Call<ResponseBody>?
}
