/*
 * Runs launchSync, then switches to the main dispatcher so that the SDK handles the returned
 * response there.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountsHandler.launchSyncWithResponse(
    context: Context,
    iamToken: IAMToken,
    user: UserData,
    impl: IAMOAuth2SDKImpl
) {
    val response = launchSync(context, iamToken, user)
    withContext(Dispatchers.Main) {
        impl.handleNetworkResponse(context, response, iamToken, user)
    }
}
