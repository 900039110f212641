package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

/**
 * Hands the result of the user info call over to [IAMOAuth2SDKImpl.setUserInfoFetched].
 *
 * @param response          response of the user info call
 * @param isSSOAccount      boolean value for the SSO Account
 * @param location          Location of the user
 * @param userFetchListener instance of the [UserData.UserFetchListener] Callback
 * @param baseURL           base URL the user info was fetched from
 * @param isLoginFlow       true if called during login
 *
 */
internal fun IAMOAuth2SDKImpl.completeFetchUserInfo(
    response: IAMNetworkResponse,
    isSSOAccount: Boolean,
    location: String,
    userFetchListener: UserData.UserFetchListener,
    baseURL: String,
    isLoginFlow: Boolean
) {
    // Passes every argument through unchanged and in order. The listener hears success or failure
    // from setUserInfoFetched, not from here.
    setUserInfoFetched(response, isSSOAccount, location, userFetchListener, baseURL, isLoginFlow)
}
