/*
 * Forwards token results to a header handler: success passes the token's required header tokens,
 * failure passes the code, and a null handler drops both.
 */
package com.zoho.accounts.zohoaccounts

/**
 * A callback for fetching header tokens
 */
internal class HeaderTokenCallback(private val callback: HeaderHandler?) : IAMTokenCallback() {

    override fun onTokenFetchInitiated() {}

    override fun onTokenFetchComplete(iamToken: IAMToken) {
        callback?.onHeaderFetchComplete(iamToken.requiredHeaderTokens)
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        callback?.onHeaderFetchFailed(errorCode)
    }
}
