/*
 * Wraps a caller's token callback so that a successful fetch goes on to a time-zone update for the
 * given user. On failure the error is wrapped in a token for handleInvalidToken, and the caller's
 * callback then receives onTokenFetchFailed.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context

internal class IAMOAuth2SDKImplUpdateTimeZoneCallback(
    private val callback: IAMTokenCallback,
    private val impl: IAMOAuth2SDKImpl,
    private val context: Context,
    private val currentUserData: UserData,
    private val timezone: String,
) :
    IAMTokenCallback() {

    override fun onTokenFetchInitiated() {
        callback.onTokenFetchInitiated()
    }

    override fun onTokenFetchComplete(iamToken: IAMToken) {
        impl.updateTimeZone(context, currentUserData, timezone, iamToken, callback)
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        val iamToken = IAMToken(errorCode)
        impl.handleInvalidToken(currentUserData, iamToken, callback)
        callback.onTokenFetchFailed(errorCode)
    }
}
