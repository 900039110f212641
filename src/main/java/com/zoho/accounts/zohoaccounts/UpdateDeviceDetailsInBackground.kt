/*
 * Runs the device-details update request on the IO dispatcher, then passes its result and the
 * listener to impl on the main dispatcher. Being a suspend function, it must be called from a
 * coroutine and returns only after both steps finish.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.listener.UpdateDeviceDetailListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateDeviceDetailsInBackground(
    accountsHandler: AccountsHandler,
    context: Context,
    authToken: IAMToken,
    user: UserData,
    impl: IAMOAuth2SDKImpl,
    callback: UpdateDeviceDetailListener
) {
    val result =
        withContext(Dispatchers.IO) {
            accountsHandler.updateDeviceDetails(
                context, authToken, user,
            )
        }
    withContext(Dispatchers.Main) {
        impl.handleUpdatedDeviceDetailResponse(
            result,
            callback
        )
    }
}
