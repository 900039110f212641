/*
 * Builds a new OkHttp client on every call, with a 60-second read timeout and a 15-second connect
 * timeout.
 */
package com.zoho.campaigns.data.remote

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

object NetworkClientProvider {

    fun getOkhttpClient(): OkHttpClient = OkHttpClient.Builder().readTimeout(60000L, TimeUnit.MILLISECONDS)
        .connectTimeout(15000L, TimeUnit.MILLISECONDS).build()
}
