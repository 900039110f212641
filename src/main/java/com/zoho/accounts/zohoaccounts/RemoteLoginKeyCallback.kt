/*
 * Takes a fetched token's header tokens and hands them, with the params, to
 * onRemoteLoginKeyComplete in a coroutine, while failures go to the wrapped callback.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class RemoteLoginKeyCallback(
    private val zohoUser: UserData,
    private val impl: IAMOAuth2SDKImpl,
    private val params: HashMap<String, String>,
    private val callback: IAMTokenCallback,
) : IAMTokenCallback() {

    override fun onTokenFetchComplete(iamToken: IAMToken) {
        val requiredHeaderTokens = iamToken.requiredHeaderTokens
        if (zohoUser.isSSOAccount) {
            // SSO accounts also send the configured client id as X-Client-Id.
            requiredHeaderTokens["X-Client-Id"] = IAMConfig.getInstance().cid
        }

        // No dispatcher is given, so the coroutine runs on Dispatchers.Default and this method
        // returns at once.
        GlobalScope.launch {
            impl.onRemoteLoginKeyComplete(
                zohoUser,
                params,
                requiredHeaderTokens,
                callback,
            )
        }
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        // Every failure code is replaced with NETWORK_ERROR.
        callback.onTokenFetchFailed(IAMErrorCodes.NETWORK_ERROR)
    }

    override fun onTokenFetchInitiated() {}
}
