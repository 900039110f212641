/*
 * Hands the token and callback to sendTokenToApp, allowing a null user.
 */
package com.zoho.accounts.zohoaccounts

suspend fun IAMOAuth2SDKImpl.internalGetTokenSendToApp(
    user: UserData?,
    iamToken: IAMToken,
    callback: IAMTokenCallback
) {
    sendTokenToApp(user, iamToken, callback)
}
