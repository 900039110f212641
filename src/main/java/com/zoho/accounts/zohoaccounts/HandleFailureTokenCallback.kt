/*
 * Routes a token fetch failure to one of two static callbacks.
 */
package com.zoho.accounts.zohoaccounts

internal fun handleFailureTokenCallback(urlFor: String?, errorCode: IAMErrorCodes) {
    // A null urlFor goes to tokenCallback, and a callback that is null drops the error.
    if ("GSignIn" == urlFor || "GSignUp" == urlFor) {
        IAMOAuth2SDKImpl.googleNativeSIgnInCallback?.onTokenFetchFailed(errorCode)
    } else {
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchFailed(errorCode)
    }
}
