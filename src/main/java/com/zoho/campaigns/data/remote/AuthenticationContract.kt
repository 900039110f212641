/*
 * Asynchronous access-token fetch; getToken answers through the callback with either a token or an
 * error message.
 */
package com.zoho.campaigns.data.remote

interface AuthenticationContract {
    fun getToken(accessTokenCallback: AccessTokenCallback)

    interface AccessTokenCallback{
        fun onAccessTokenReceived(accessToken: String)
        fun onReceivingAccessTokenFailed(errorMessage: String)
    }
}
