/*
 * Builds a Retrofit implementation of the given service interface that sends its requests through
 * the supplied OkHttp client to the proxy base URL.
 */
package com.zoho.campaigns.data.remote

import okhttp3.OkHttpClient

import retrofit2.Retrofit

object RetrofitUtil {

    fun <T> getRetrofitInstance(client: OkHttpClient, service: Class<T>): T {
        return Retrofit.Builder()
            .baseUrl(AppUrlService.mProxyBaseUrl)
            .client(client)
            .build()
            .create(service)
    }
}
