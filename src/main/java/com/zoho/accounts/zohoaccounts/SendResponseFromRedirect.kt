/*
 * Forwards the token to sendTokenToApp with the shared current user and token callback as they
 * stand now.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.sendResponseFromRedirect(response: IAMToken) {
    sendTokenToApp(
        currentUserData = IAMOAuth2SDKImpl.currentUserData,
        iamToken = response,
        tokenCallback = IAMOAuth2SDKImpl.tokenCallback
    )
}
