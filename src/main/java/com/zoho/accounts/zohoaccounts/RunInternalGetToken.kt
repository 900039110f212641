/*
 * Fetches the token on IO and runs launch sync on IO only when the user is non-null. It then
 * delivers the token to the callback on the main dispatcher, after both earlier steps have
 * finished.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountsHandler.runInternalGetToken(
    user: UserData?,
    impl: IAMOAuth2SDKImpl,
    callback: IAMTokenCallback
) {
    val iamToken = withContext(Dispatchers.IO) {
        fetchIamToken(user)
    }

    if (user != null) {
        withContext(Dispatchers.IO) {
            impl.internalGetTokenLaunchSync(user, iamToken)
        }
    }

    withContext(Dispatchers.Main) {
        impl.internalGetTokenSendToApp(user, iamToken, callback)
    }
}
