package com.zoho.accounts.zohoaccounts

/**
 * Callback bridge used by [AccountsHandler] when adding a new account.
 *
 * Forwards completion and failure to the optional [callback]. The initiation
 * event requires a non-null [callback].
 */
class AddNewAccountTokenCallback(
    private val callback: IAMTokenCallback?
) : IAMTokenCallback() {

    override fun onTokenFetchInitiated() {
        // Throws NullPointerException when callback is null, unlike completion and failure below.
        callback!!.onTokenFetchInitiated()
    }

    override fun onTokenFetchComplete(token: IAMToken) {
        // A null callback drops completion and failure silently.
        callback?.onTokenFetchComplete(token)
    }

    override fun onTokenFetchFailed(error: IAMErrorCodes) {
        callback?.onTokenFetchFailed(error)
    }

}
