package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

/**
 * Fetches the auth token for Google Native sign-in.
 *
 * @param googleNativeAuthorizationCode Authorization code to exchange.
 */
internal fun requestGoogleNativeAuthToken(
    accountsHandler: AccountsHandler,
    googleNativeAuthorizationCode: String
): IAMNetworkResponse {
    // The handler's response is returned as is, with no checks here.
    return accountsHandler.getAuthTokenForGoogleNative(googleNativeAuthorizationCode)
}
