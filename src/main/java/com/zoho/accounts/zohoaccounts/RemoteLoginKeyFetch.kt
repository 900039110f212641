/*
 * Posts the given params and headers to the remote login key endpoint on the user's accounts
 * server and reports the outcome to a token callback. The network call runs on the IO dispatcher
 * and the callback runs on the main dispatcher, so fetch must be called from a coroutine.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RemoteLoginKeyFetch(
    private val impl: IAMOAuth2SDKImpl,
    private val zohoUser: UserData,
    private val params: HashMap<String, String>,
    private val headers: HashMap<String, String>,
    private val callback: IAMTokenCallback,
) {

    suspend fun fetch() {
        val iamNetworkResponse = withContext(Dispatchers.IO){
            NetworkingUtil.getInstance(impl.mContext)
                ?.post(URLUtils.getRemoteLoginKey(zohoUser.accountsBaseURL), params, headers)!!
        }
        iamNetworkResponse.let {response->
            withContext(Dispatchers.Main){
                if (response.isSuccess()) {
                    val opStatus = IAMErrorCodes.remote_token_error
                    val response = response.response
                    // A body status other than success yields remote_token_error. Otherwise the
                    // login_token field becomes the token value.
                    if (response.optString("status") == "success") {
                        val remoteLoginKeyToken = IAMToken(
                            response.optString("login_token"),
                            -1
                        )
                        callback.onTokenFetchComplete(remoteLoginKeyToken)
                    } else {
                        callback.onTokenFetchFailed(opStatus)
                    }
                } else {
                    // Transport failures forward the response's error code with its exception
                    // attached as the trace.
                    val code = response.iamErrorCodes
                    code.trace = response.exception
                    callback.onTokenFetchFailed(code)
                }
            }
        }
    }
}
