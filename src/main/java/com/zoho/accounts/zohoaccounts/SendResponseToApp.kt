/*
 * Forwards the token to sendTokenToApp, pairing it with the shared current user and token callback
 * read at call time.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.sendResponseToApp(response: IAMToken) {
    sendTokenToApp(
        currentUserData = IAMOAuth2SDKImpl.currentUserData,
        iamToken = response,
        tokenCallback = IAMOAuth2SDKImpl.tokenCallback
    )
}
