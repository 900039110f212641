package com.zoho.accounts.zohoaccounts

import android.app.Activity
import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

/**
 * Hands the Google Native [response] to [AccountsHandler.handleIAMNetworkResponse],
 * which reports it to [callback].
 */
internal fun handleGoogleNativeNetworkResponse(
    accountsHandler: AccountsHandler,
    activity: Activity,
    callback: GoogleNativeSignInCallback?,
    response: IAMNetworkResponse
) {
    // Arguments pass through unchanged, including a null callback; AccountsHandler does all the
    // response handling.
    accountsHandler.handleIAMNetworkResponse(activity, callback, response)
}
