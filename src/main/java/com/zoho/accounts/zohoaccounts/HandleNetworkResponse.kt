/*
 * Suspending wrapper that passes a network response, its token and the user data unchanged to
 * handleIAMNetWorkResponse.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

suspend fun IAMOAuth2SDKImpl.handleNetworkResponse(
    context: Context,
    response: IAMNetworkResponse,
    iamToken: IAMToken,
    data: UserData
) {
    handleIAMNetWorkResponse(context, response, iamToken, data)
}
