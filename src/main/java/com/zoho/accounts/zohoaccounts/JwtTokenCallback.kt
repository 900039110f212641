/*
 * Chains a second request after a token fetch. Once a token arrives, its required headers go with
 * a POST of the given params to the JWT endpoint on the user's accounts server. The wrapped
 * callback then receives either a JWT token or a failure code. A failed first fetch skips the
 * request and forwards its code unchanged.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class JwtTokenCallback (private val zohoUser: UserData, private val impl: IAMOAuth2SDKImpl, private val params: HashMap<String, String>, private val callback: IAMTokenCallback): IAMTokenCallback(){

    override fun onTokenFetchInitiated() {
    }

    override fun onTokenFetchComplete(iamToken: IAMToken) {
        val headers = iamToken.getRequiredHeaderTokens()
        // SSO accounts also send the configured client id in the request headers.
        if (zohoUser.isSSOAccount) {
            headers["X-Client-Id"] = IAMConfig.getInstance().cid
        }
        // The request runs in GlobalScope, so no caller's scope cancels it. Network work happens
        // on the IO dispatcher and callbacks happen on the main dispatcher.
        GlobalScope.launch {
            val iamNetworkResponse = withContext(Dispatchers.IO){NetworkingUtil.getInstance(impl.mContext)?.post(
                URLUtils.getJwtTokenUrl(zohoUser.accountsBaseURL), params, headers)!!}
            iamNetworkResponse.let {response->
                withContext(Dispatchers.Main){
                    if (response.isSuccess()) {
                        val opStatus = IAMErrorCodes.remote_token_error
                        val response = response.response
                        // A successful transport response still fails with remote_token_error
                        // unless the body's status field is exactly success.
                        if (response.optString("status") == "success") {
                            val jwtToken = IAMToken(
                                response.optString("jwt_token"),
                                -1
                            )
                            callback.onTokenFetchComplete(jwtToken)
                        } else {
                            callback.onTokenFetchFailed(opStatus)
                        }
                    } else {
                        // On transport failure, the response's own error code is forwarded with
                        // its exception attached as the trace.
                        val code = response.iamErrorCodes
                        code.trace = response.exception
                        callback.onTokenFetchFailed(code)
                    }
                }
            }
        }
    }

    /**
     * The original failure code is forwarded to the wrapped callback.
     */
    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        callback.onTokenFetchFailed(errorCode)
    }

}
