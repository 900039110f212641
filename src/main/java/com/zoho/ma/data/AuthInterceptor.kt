/*
 * Attaches the current access token to each outgoing request as an Authorization header, fetching
 * the token synchronously on every call.
 */
package com.zoho.ma.data

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.ma.BaseApplication
import com.zoho.ma.ktextensions.getAccessToken
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the OkHttp calling thread until the token lookup returns; if the token
        // is null or empty, the request goes out unchanged.
        val token = runBlocking(EmptyCoroutineContext) {
            IAMOAuth2SDK.getInstance(BaseApplication.baseApplication).getAccessToken()
        }
        val request = chain.request()
        val newRequest = if (!token.isNullOrEmpty()) {
            request.newBuilder()
                .addHeader("Authorization", token)
                .build()
        } else request
        return chain.proceed(newRequest)
    }
}
