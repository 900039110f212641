/*
 * Fetches the user's token on the IO dispatcher, then passes it to sendTokenToApp on the main
 * dispatcher so the callback runs there.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IAMOAuth2SDKImpl.getTokenForWms(
    accountsHandler: AccountsHandler,
    user: UserData,
    callback: IAMTokenCallback,
) {
    val iamToken = withContext(Dispatchers.IO){
        accountsHandler.internalGetToken(user, false, true)
    }
    withContext(Dispatchers.Main){
        sendTokenToApp(user, iamToken, callback)
    }
}
